// Stand-in for the app's own backend server, the one behind both HTTP stacks
// (SynoMexRetrofitService and the old RestDataSource/RestAdapterHelper). One in-memory HTTP server
// on 127.0.0.1 answering under /api/, with the seed data of BackendSeed. Used by tests and by the
// start command; only a test may call the hooks setPaid and tokenLifetimeSeconds.
package backend

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

class BackendServer private constructor(private val http: HttpServer, private val pool: ExecutorService) {

    /** A user: anonymous (one per installation id), or registered by e-mail or Facebook token. */
    class Account internal constructor(val id: Int, val installationId: String?) {
        var email: String? = null; var password: String? = null; var facebookToken: String? = null
        var name: String? = null; var street: String? = null; var zip: String? = null; var city: String? = null
        var newsletter = false; var tx = false
        internal val contracts = LinkedHashMap<Int, ObjectNode>()
        internal val confirmedTos = HashSet<String>()
        val registered get() = email != null || facebookToken != null
    }

    private class ApiError(val status: Int, message: String) : Exception(message)
    private class Reply(val status: Int, val type: String, val bytes: ByteArray)
    private class Req(val method: String, val seg: List<String>, val query: Map<String, String>, val token: String?, val body: JsonNode?) {
        val p = HashMap<String, String>()
    }
    private class Abocheck(val id: Int, val accountId: Int, val readers: Set<Int?>, var status: String, val error: String)
    private class Detected(val id: Int, val checkId: Int, val accountId: Int, val booking: SeedBooking)

    private val mapper = ObjectMapper().setDefaultPropertyInclusion(JsonInclude.Value.construct(JsonInclude.Include.NON_NULL, JsonInclude.Include.NON_NULL))
    private val lock = Any()
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val startedAt = System.currentTimeMillis()
    private var nextId = 1
    private val accountList = ArrayList<Account>()
    private val faxList = ArrayList<ObjectNode>()
    private val eventList = ArrayList<JsonNode>()
    private val payments = ArrayList<JsonNode>()
    private val sessions = HashMap<String, Pair<Int, String>>()
    private val abochecks = HashMap<Int, Abocheck>()
    private val detected = LinkedHashMap<Int, Detected>()
    @Volatile private var paid = false

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/api/"

    /** Lifetime of the JWTs issued from now on; a test may set it <= 0 to get expired tokens. */
    @Volatile var tokenLifetimeSeconds = 3600L

    /** Test hook: the payment confirmations succeed only after setPaid(true). */
    fun setPaid(value: Boolean) { paid = value }

    val users: List<Account> get() = synchronized(lock) { accountList.filter { it.registered } }
    fun contractsOf(email: String): List<JsonNode> = synchronized(lock) {
        accountList.find { it.email == email }?.contracts?.values?.map { render(it) } ?: emptyList()
    }
    val faxes: List<JsonNode> get() = synchronized(lock) { faxList.map { it.deepCopy() } }
    /** Recorded requests without an answer of their own: kind "track", "tos" (terms-hint updates), "password_reset". */
    val events: List<JsonNode> get() = synchronized(lock) { eventList.toList() }
    val paymentConfirmations: List<JsonNode> get() = synchronized(lock) { payments.toList() }

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    companion object {
        @JvmStatic @JvmOverloads
        fun start(port: Int = 0): BackendServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val pool = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            val server = BackendServer(http, pool)
            http.createContext("/") { server.handle(it) }
            http.executor = pool
            http.start()
            return server
        }

        @JvmStatic
        fun main(args: Array<String>) {
            println(start(args.firstOrNull()?.toInt() ?: 8080).baseUrl)
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val seg = ex.requestURI.path.split('/').filter { it.isNotEmpty() }
            if (seg.firstOrNull() != "api") throw ApiError(404, "Unbekannter Pfad")
            val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
                val i = it.indexOf('=')
                if (i < 0) dec(it) to "" else dec(it.substring(0, i)) to dec(it.substring(i + 1))
            }
            val raw = ex.requestBody.readBytes()
            val body = if (raw.isEmpty()) null else try { mapper.readTree(raw) } catch (e: Exception) { throw ApiError(422, "Ungültige Anfrage") }
            val token = ex.requestHeaders.getFirst("X-Token")
                ?: ex.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.substring(7)
            synchronized(lock) { dispatch(Req(ex.requestMethod, seg.drop(1), query, token, body)) }
        } catch (e: ApiError) {
            json(e.status, mapOf("error" to true, "message" to e.message))
        } catch (e: Exception) {
            json(500, mapOf("error" to true, "message" to "Interner Fehler: $e"))
        }
        ex.responseHeaders.set("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (reply.status == 204) -1 else reply.bytes.size.toLong())
        if (reply.status != 204) ex.responseBody.write(reply.bytes)
        ex.close()
    }

    private fun dec(s: String) = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")

    private fun dispatch(r: Req): Reply {
        for ((route, handler) in routes) {
            val parts = route.split(' ', '/')
            if (parts[0] != r.method || parts.size - 1 != r.seg.size) continue
            r.p.clear()
            if (parts.drop(1).zip(r.seg).all { (a, b) -> if (a.startsWith("{")) { r.p[a.trim('{', '}')] = b; true } else a == b }) {
                return when (val out = handler(r)) {
                    is Reply -> out
                    Unit, null -> Reply(204, "application/json", ByteArray(0))
                    else -> json(200, out)
                }
            }
        }
        throw ApiError(404, "Unbekannter Pfad")
    }

    private fun json(status: Int, value: Any?) = Reply(status, "application/json; charset=utf-8", mapper.writeValueAsBytes(value))
    private fun fail(status: Int, message: String): Nothing = throw ApiError(status, message)
    private fun JsonNode?.text(vararg keys: String): String? =
        keys.asSequence().mapNotNull { this?.get(it) }.filter { !it.isNull && it.asText().isNotEmpty() }.map { it.asText() }.firstOrNull()
    private fun Req.int(name: String) = p[name]?.toIntOrNull() ?: fail(404, "Nicht gefunden")
    private fun Req.obj(): ObjectNode = body as? ObjectNode ?: fail(422, "Ungültige Anfrage")

    // ---------------------------------------------------------------- JWT and accounts

    private fun b64url(b: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(b)
    private fun sign(s: String) = b64url(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(s.toByteArray()))

    private fun issueToken(a: Account, method: String): Map<String, String> {
        val now = System.currentTimeMillis() / 1000
        val body = mapper.writeValueAsString(mapOf("sub" to a.id, "method" to method, "email" to a.email, "iat" to now, "nbf" to now - 60, "exp" to now + tokenLifetimeSeconds))
        val unsigned = b64url("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64url(body.toByteArray())
        return mapOf("token" to unsigned + "." + sign(unsigned))
    }

    private fun Req.optAcc(): Account? {
        val parts = token?.split('.')?.takeIf { it.size == 3 } ?: return null
        if (sign(parts[0] + "." + parts[1]) != parts[2]) return null
        val claims = try { mapper.readTree(Base64.getUrlDecoder().decode(parts[1])) } catch (e: Exception) { return null }
        if (claims.path("exp").asLong() <= System.currentTimeMillis() / 1000) return null
        return accountList.find { it.id == claims.path("sub").asInt() }
    }

    private fun Req.acc(): Account = optAcc() ?: fail(401, "Bitte melde dich erneut an.")
    private fun Req.registered(): Account = acc().takeIf { it.registered } ?: fail(403, "Bitte melde dich an oder registriere dich.")

    private fun newAccount(installationId: String? = null) = Account(nextId++, installationId).also { accountList += it }

    private fun userJson(a: Account) = linkedMapOf("email" to a.email, "name" to a.name, "street" to a.street, "zip" to a.zip, "city" to a.city,
        "newsletter" to a.newsletter, "tx" to a.tx)

    private fun login(email: String?, password: String?): Account =
        accountList.find { it.email.equals(email, true) && it.password == password && password != null } ?: fail(401, "E-Mail-Adresse oder Passwort ist falsch.")

    /** Registers from a User or UserAuthentication body. */
    private fun register(u: JsonNode): Account {
        val email = u.text("email") ?: fail(422, "Bitte gib deine E-Mail-Adresse an.")
        val password = u.text("password") ?: ""
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) fail(422, "Bitte gib eine gültige E-Mail-Adresse an.")
        if (password.length < 6) fail(422, "Das Passwort muss mindestens 6 Zeichen haben.")
        u.text("password_confirmation", "passwordConfirmation")?.let { if (it != password) fail(422, "Die Passwörter stimmen nicht überein.") }
        if (accountList.any { it.email.equals(email, true) }) fail(422, "Diese E-Mail-Adresse ist bereits registriert.")
        return newAccount().apply { this.email = email; this.password = password; setProfile(this, u) }
    }

    private fun setProfile(a: Account, u: JsonNode) {
        u.text("name")?.let { a.name = it }; u.text("street")?.let { a.street = it }
        u.text("zip")?.let { a.zip = it }; u.text("city")?.let { a.city = it }
        u.get("newsletter")?.let { a.newsletter = it.asBoolean() }; (u.get("tx") ?: u.get("is_tx"))?.let { a.tx = it.asBoolean() }
    }

    /** Owner of a contract or check: the user named in user_authentication (login or sign-up), else the token's user. */
    private fun owner(r: Req): Account {
        val auth = r.body?.get("user_authentication")?.takeIf { it.text("email") != null && it.text("password") != null } ?: return r.acc()
        return if (auth.text("password_confirmation", "passwordConfirmation") != null && accountList.none { it.email.equals(auth.text("email"), true) })
            register(auth) else login(auth.text("email"), auth.text("password"))
    }

    // ---------------------------------------------------------------- catalogue

    private val day = 86_400_000L
    private fun ago(days: Int?) = days?.let { startedAt - it * day }
    private fun provider(id: Int) = BackendSeed.providers.find { it.id == id && it.deletedDaysAgo == null }
    private fun providerByProviderId(id: Int) = BackendSeed.providers.find { it.providerId == id && it.deletedDaysAgo == null }
    private fun categoryName(id: Int) = BackendSeed.categories.flatMap { it.third }.find { it.first == id }?.second

    private fun providerJson(p: SeedProvider, detail: Boolean): Map<String, Any?> {
        val m = linkedMapOf<String, Any?>("id" to p.id, "provider_id" to p.providerId, "category_id" to p.categoryId, "name" to p.name,
            "short_name" to p.name.substringBefore(' '), "app_priority" to 100 - p.id % 100, "aliases" to p.aliases,
            "delivery_method" to p.deliveryMethod, "street" to p.street, "zip" to p.zip, "city" to p.city, "fax_number" to p.fax,
            "hotline" to p.hotline, "website" to p.website)
        if (detail) m += mapOf("address_title" to p.name, "cancellation_warranty" to p.warranty, "contacts" to mapOf("fax" to p.fax, "phone" to p.hotline),
            "delivery_payment_text" to "Versand per ${if (p.deliveryMethod == "fax") "Fax" else "Post"} an ${p.name}",
            "delivery_legal_text" to "Mit dem Versand akzeptierst du unsere <a href=\"http://#agb\">AGB</a>.",
            "coop" to p.coop, "templates" to BackendSeed.templates(p.name), "disable_download" to false)
        return m
    }

    private fun categoriesJson() = BackendSeed.categories.mapIndexed { i, (id, name, children) ->
        mapOf("id" to id, "name" to name, "position" to i, "children" to children.mapIndexed { j, (cid, cname) ->
            mapOf("id" to cid, "name" to cname, "position" to j, "parent_id" to id, "children" to emptyList<Any>()) })
    }

    private fun syncSince(since: Long): Map<String, List<Any?>> {
        val created = ArrayList<Any?>(); val updated = ArrayList<Any?>(); val deleted = ArrayList<Any?>()
        for (p in BackendSeed.providers) {
            val json = providerJson(p, false)
            when {
                p.deletedDaysAgo != null -> if (ago(p.deletedDaysAgo)!! > since && ago(p.createdDaysAgo)!! <= since) deleted += json
                ago(p.createdDaysAgo)!! > since -> created += json
                ago(p.updatedDaysAgo)!! > since -> updated += json
            }
        }
        return mapOf("created" to created, "deleted" to deleted, "updated" to updated)
    }

    private fun money(v: Double) = String.format(Locale.GERMANY, "%.2f €", v)

    /** Price options for a product and recipient, after an optional voucher (an unknown one is refused with 422). */
    private fun prices(product: Int, addressId: Int, voucher: String?): List<Map<String, Any?>> {
        val base = BackendSeed.productPrices[product] ?: fail(422, "Unbekanntes Produkt")
        val p = if (addressId == 0) null else provider(addressId) ?: fail(404, "Empfänger nicht gefunden")
        var price = base
        if (voucher != null) {
            val off = BackendSeed.vouchers[voucher.trim().uppercase()] ?: fail(422, "Der Gutscheincode ist ungültig.")
            price = Math.round(base * (100 - off)) / 100.0
            if (price == 0.0) return listOf(mapOf("method" to "voucher", "price" to 0.0, "label" to "Gutschein", "name" to voucher, "formatted" to money(0.0)))
        }
        val list = ArrayList<Map<String, Any?>>()
        if (price == 0.0) list += mapOf("method" to "free", "price" to 0.0, "label" to "Kostenlos", "name" to "free", "formatted" to money(0.0))
        else BackendSeed.paymentMethods.forEach { (m, label) -> list += mapOf("method" to m, "price" to price, "label" to label, "name" to m, "formatted" to money(price)) }
        if (p?.sponsored == true && product == 1 && voucher == null) list += mapOf("method" to "sponsor", "price" to 0.0, "label" to "Gesponsert", "name" to "sponsor",
            "formatted" to money(0.0), "sponsoring_html" to "<p>Unser Partner übernimmt die Kosten, wenn er dich einmal kontaktieren darf.</p>",
            "sponsoring_accept_button_label" to "Ja, kostenlos versenden", "sponsoring_reject_button_label" to "Nein, selbst zahlen",
            "sponsoring_popup_title" to "Wann dürfen wir dich erreichen?",
            "sponsoring_popup_options" to listOf(mapOf("value" to "morning", "label" to "Vormittags"), mapOf("value" to "afternoon", "label" to "Nachmittags"), mapOf("value" to "evening", "label" to "Abends")))
        return list
    }

    private fun normalizeFax(raw: String?): String {
        var n = (raw ?: "").replace(Regex("[\\s/()\\-.]"), "")
        n = when { n.startsWith("00") -> "+" + n.substring(2); n.startsWith("0") -> "+49" + n.substring(1); else -> n }
        if (!Regex("\\+[1-9][0-9]{6,14}").matches(n)) fail(422, "Bitte gib eine gültige Faxnummer ein.")
        return n
    }

    // ---------------------------------------------------------------- contracts

    private val contractKeys = listOf("address_id", "user_address_id", "address", "name", "notes", "fee", "deadline", "start_at", "cancelled_at",
        "custom_reminder_date", "reminder_interval", "period_duration", "term_of_notice", "reminder_mode", "contract_data")
    private fun fmt(pattern: String) = SimpleDateFormat(pattern, Locale.GERMANY).apply { timeZone = TimeZone.getTimeZone("CET") }
    private fun parse(s: String?, pattern: String): Date? = s?.let { try { fmt(pattern).parse(it) } catch (e: Exception) { null } }
    private fun add(d: Date, amount: Int, unit: String?): Date = Calendar.getInstance(TimeZone.getTimeZone("CET")).apply {
        time = d
        add(when (unit?.trimEnd('s')) { "day" -> Calendar.DATE; "week" -> Calendar.WEEK_OF_YEAR; "year" -> Calendar.YEAR; else -> Calendar.MONTH }, amount)
    }.time
    private fun span(s: String?): Pair<Int, String>? = s?.trim()?.split(' ')?.takeIf { it.size == 2 }?.let { (n, u) -> n.toIntOrNull()?.let { it to u } }

    /** Deadline to cancel and next reminder, from the reminder fields (see Reminder/TranslationHelper). */
    private fun schedule(c: JsonNode): Pair<Date?, Date?> {
        val now = Date()
        val start = parse(c.text("start_at"), "yyyy-MM-dd HH:mm:ss")
        val period = span(c.text("period_duration"))
        val notice = span(c.text("term_of_notice")) ?: (0 to "days")
        var deadline = parse(c.text("deadline"), "yyyy-MM-dd")
        if (start != null && period != null && period.first > 0) {
            var end = add(start, period.first, period.second)
            while (add(end, -notice.first, notice.second).before(now)) end = add(end, period.first, period.second)
            deadline = add(end, -notice.first, notice.second)
        }
        val cancelled = parse(c.text("cancelled_at"), "yyyy-MM-dd HH:mm:ss")?.before(now) == true
        val custom = parse(c.text("custom_reminder_date"), "yyyy-MM-dd HH:mm:ss")
        val interval = mapOf("monthly" to 1, "quarterly" to 3, "biyearly" to 6, "yearly" to 12)[c.text("reminder_interval")]
        val reminder = when {
            cancelled -> null
            custom != null -> custom
            deadline != null -> add(deadline, -14, "days").takeIf { it.after(now) } ?: deadline
            interval != null -> add(now, interval, "months")
            else -> null
        }
        return deadline to reminder
    }

    private fun render(c: ObjectNode): ObjectNode {
        val o = c.deepCopy()
        val p = provider(o.path("address_id").asInt())
        if (o.text("name") == null) o.put("name", p?.name ?: o.path("address").text("name"))
        p?.let { o.replace("address", mapper.valueToTree(providerJson(it, false) + mapOf("fax" to it.fax, "phone" to it.hotline))) }
        val (deadline, reminder) = schedule(o)
        deadline?.let { o.put("deadline", fmt("yyyy-MM-dd").format(it)) }
        reminder?.let { o.put("next_reminder_date", fmt("yyyy-MM-dd HH:mm:ss").format(it)) }
        (o.get("fee") as? ObjectNode)?.let { f -> f.remove("amount_formatted"); if (f.path("amount").asDouble() > 0) f.put("amount_formatted", money(f.path("amount").asDouble())) }
        val active = parse(o.text("cancelled_at"), "yyyy-MM-dd HH:mm:ss")?.before(Date()) != true
        val actions = ArrayList<Map<String, Any?>>()
        val deliverable = o.path("deliverable").text("identifier")
        if (deliverable != null) actions += mapOf("action" to "delivery_status", "label" to "Versandstatus ansehen")
        else if (active) actions += mapOf("action" to "cancel", "label" to "Jetzt kündigen")
        actions += mapOf("action" to "edit", "label" to "Vertrag bearbeiten")
        p?.hotline?.let { actions += mapOf("action" to "call", "label" to "Anbieter anrufen", "target" to it) }
        p?.website?.let { actions += mapOf("action" to "open_safari", "label" to "Website öffnen", "parameters" to mapOf("target" to it, "url" to it)) }
        actions += mapOf("action" to "popup", "label" to "So erinnern wir dich", "parameters" to mapOf("content" to "Wir erinnern dich zwei Wochen vor Ablauf der Kündigungsfrist."))
        // an action of a newer app version, which this one does not know
        actions += mapOf("action" to "share", "label" to "Vertrag teilen")
        val status = if (!active) "Gekündigt am ${o.text("cancelled_at")!!.take(10)}" else deadline?.let { "Kündbar bis <b>${fmt("dd.MM.yyyy").format(it)}</b>" } ?: "Keine Frist hinterlegt"
        o.replace("app_data", mapper.valueToTree(mapOf("actions" to actions, "modal" to mapOf("title" to o.text("name"),
            "header" to mapOf("content" to status),
            "body_left" to mapOf("content" to "Kosten<br/>" + (o.path("fee").text("amount_formatted") ?: "–")),
            "body_right" to mapOf("content" to "Erinnerung<br/>" + (reminder?.let { fmt("dd.MM.yyyy").format(it) } ?: "–"))))))
        return o
    }

    private fun relevancy(c: ObjectNode): Long = if (parse(c.text("cancelled_at"), "yyyy-MM-dd HH:mm:ss")?.before(Date()) == true) Long.MAX_VALUE
        else parse(c.text("deadline"), "yyyy-MM-dd")?.time ?: (Long.MAX_VALUE - 1)

    private fun listResponse(a: Account): Map<String, Any?> {
        val list = a.contracts.values.map { render(it) }.sortedBy { relevancy(it) }
        val active = list.filter { parse(it.text("cancelled_at"), "yyyy-MM-dd HH:mm:ss")?.before(Date()) != true }
        // each fee by its payment interval (CostsFragment.frequency) as its monthly share
        val months = mapOf("every 3 months" to 3, "every 6 months" to 6, "yearly" to 12)
        val monthly = active.sumOf { it.path("fee").path("amount").asDouble() / (months[it.path("fee").text("payment_interval")] ?: 1) }
        val soon = active.firstOrNull { c -> parse(c.text("deadline"), "yyyy-MM-dd")?.let { it.time - System.currentTimeMillis() in 0..14 * day } == true }
        return mapOf("id" to 0, "hash" to Integer.toHexString(mapper.writeValueAsString(list).hashCode()),
            "popup" to soon?.let { "Die Kündigungsfrist für ${it.text("name")} endet bald." },
            "header" to mapOf("content" to "<span class=\"big-red\">${active.size}</span> aktive Verträge, <span class=\"big-gray\">${money(monthly)}</span> im Monat"),
            "data" to list)
    }

    private fun saveContract(a: Account, id: Int, body: JsonNode, old: ObjectNode?): ObjectNode {
        val c = old ?: mapper.createObjectNode().put("id", id).put("source", "app")
        for (k in contractKeys) body.get(k)?.let { if (it.isNull) c.remove(k) else c.replace(k, it) }
        if (c.text("name") == null && provider(c.path("address_id").asInt()) == null && c.path("address").text("name") == null)
            fail(422, "Bitte wähle einen Anbieter aus.")
        a.contracts[id] = c
        return render(c)
    }

    private fun contractOf(r: Req): Pair<Account, ObjectNode> {
        val a = r.acc()
        return a to (a.contracts[r.int("id")] ?: fail(404, "Vertrag nicht gefunden"))
    }

    // ---------------------------------------------------------------- faxes, PDFs, images

    private fun letterLines(letter: JsonNode): List<String> {
        val lines = ArrayList<String>()
        fun block(s: String?) { s?.let { lines += it.split("\n"); lines += "" } }
        block(letter.text("sender_address_text")); block(letter.text("recipient_address_text")); block(letter.text("date_text"))
        block(letter.text("subject")); block(letter.text("body"))
        letter.get("additional_information")?.forEach { lines += "${it.text("key") ?: ""}: ${it.text("value") ?: ""}" }
        val p = provider(letter.path("recipient_address_id").asInt())
        p?.let { BackendSeed.contentBlocks(it.providerId) }?.filter { letter.path(it["identifier"] as String).asBoolean(false) }?.forEach { block(it["text"] as String) }
        lines += ""
        if (letter.text("signature_base64") != null) lines += "[unterschrieben]"
        block(letter.text("signature_text"))
        return lines
    }

    private fun pdf(lines: List<String>): ByteArray {
        val wrapped = lines.flatMap { line -> if (line.isEmpty()) listOf("") else Regex(".{1,90}(\\s|$)|\\S{90}").findAll(line).map { it.value.trimEnd() }.toList() }
        val pages = wrapped.chunked(52).ifEmpty { listOf(emptyList()) }
        val objs = arrayListOf("<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${4 + 2 * it} 0 R" }}] /Count ${pages.size} >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>")
        pages.forEachIndexed { i, page ->
            val text = page.joinToString("\n", "BT /F1 11 Tf 14 TL 56 790 Td\n", "\nET") {
                "(" + it.replace("€", "\u0080").map { ch -> if (ch.code > 255) '?' else ch }.joinToString("").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj T*"
            }
            objs += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>"
            objs += "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream"
        }
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objs.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objs.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun faxFor(r: Req, a: Account, byIdentifier: Boolean): ObjectNode {
        val f = faxList.find { if (byIdentifier) it.text("identifier") == r.p["id"] else it.path("id").asText() == r.p["id"] }
        if (f == null || f.path("account").asInt() != a.id) fail(404, "Sendung nicht gefunden")
        if (f.text("status") == "queued") {
            f.put("status", "sent").put("sent_at", fmt("yyyy-MM-dd HH:mm:ss").format(Date()))
            f.put("receipt", "${baseUrl}documents/${f.text("identifier")}/receipt.pdf")
        } else if (f.text("status") == "created") f.put("status", "queued")
        return f
    }

    private fun sentFax(f: ObjectNode): Map<String, Any?> {
        val status = f.text("status")
        val headline = mapOf("payment_pending" to "Zahlung ausstehend", "created" to "Kündigung angenommen", "queued" to "Kündigung wird versendet",
            "sent" to "Kündigung zugestellt")[status]
        return linkedMapOf("id" to f.path("id").asInt(), "identifier" to f.text("identifier"), "status" to status, "type" to f.text("type"),
            "email" to f.text("email"), "provider_name" to f.text("provider_name"), "contract_id" to f.text("contract_id"),
            "pdf" to "${baseUrl}documents/${f.text("identifier")}/letter.pdf", "receipt" to f.text("receipt"),
            "created_at" to f.text("created_at"), "sent_at" to f.text("sent_at"),
            "status_details" to mapOf("text_headline" to headline, "icon" to if (status == "sent") "success" else "pending",
                "text_time" to (f.text("sent_at") ?: f.text("created_at")), "text_subtext" to "An ${f.text("provider_name") ?: "den Empfänger"}",
                "text_pdf_button" to "Brief ansehen", "text_receipt_button" to if (f.text("receipt") != null) "Sendebericht ansehen" else null))
    }

    private fun sendFax(r: Req): Map<String, Any?> {
        val a = r.acc()
        val body = r.obj()
        val letter = body.get("letter") ?: fail(422, "Das Schreiben fehlt.")
        if (letter.text("body") == null || letter.text("recipient_address_text") == null) fail(422, "Bitte vervollständige das Schreiben.")
        val email = body.text("sender_email")
        if (email == null || !email.contains('@')) fail(422, "Bitte gib eine gültige E-Mail-Adresse an.")
        val method = body.text("delivery_method") ?: "fax"
        val p = provider(letter.path("recipient_address_id").asInt())
        val number = if (method == "fax") normalizeFax(body.text("faxnumber") ?: p?.fax) else null
        val product = mapOf("mail" to 4, "mail-to-user" to 5, "telekom-mobile-phone" to 6)[method] ?: 1
        val options = prices(product, p?.id ?: 0, body.text("voucher"))
        // sponsoring counts only when the user chose it and gave a time to be contacted
        val free = options.any { it["price"] == 0.0 && (it["method"] != "sponsor" || body.text("payment_method") == "sponsor" && body.text("sponsoring_time_of_contact") != null) }
        val id = nextId++
        val identifier = UUID.randomUUID().toString().replace("-", "").take(16)
        val f = mapper.createObjectNode().put("id", id).put("identifier", identifier).put("account", a.id)
            .put("status", if (free) "created" else "payment_pending").put("type", method).put("email", email).put("faxnumber", number)
            .put("provider_name", p?.name ?: letter.text("recipient_address_text")?.lineSequence()?.first())
            .put("payment_method", body.text("payment_method")).put("voucher", body.text("voucher"))
            .put("sponsoring_time_of_contact", body.text("sponsoring_time_of_contact"))
            .put("price", if (free) 0.0 else options.minOf { it["price"] as Double }).put("transaction_id", "T$identifier")
            .put("created_at", fmt("yyyy-MM-dd HH:mm:ss").format(Date()))
        f.replace("letter", letter)
        letter.path("contract_id").asInt().takeIf { it != 0 }?.let { cid ->
            f.put("contract_id", cid.toString())
            a.contracts[cid]?.replace("deliverable", mapper.valueToTree(mapOf("identifier" to identifier, "status" to f.text("status"), "type" to method)))
        }
        faxList += f
        return sentFax(f) + mapOf("payment_required" to !free, "transaction_id" to f.text("transaction_id"), "price" to f.path("price").asDouble(),
            "formatted" to money(f.path("price").asDouble()))
    }

    /** The three payment confirmations: unpaid (402) unless a test called setPaid(true). */
    private fun confirmPayment(r: Req, kind: String) {
        val a = r.acc()
        val transaction = r.body.text("transaction_id", "transactionId", "transaction") ?: fail(422, "Die Transaktion fehlt.")
        if (!paid) fail(402, "Die Zahlung wurde nicht bestätigt.")
        payments.add(mapper.valueToTree<JsonNode>(mapOf("kind" to kind, "account" to a.id, "transaction_id" to transaction, "nonce" to r.body.text("nonce"))))
        faxList.find { it.text("transaction_id") == transaction || it.text("identifier") == transaction || it.path("id").asText() == transaction }
            ?.takeIf { it.text("status") == "payment_pending" }?.put("status", "created")
    }

    private fun png(color: Color): ByteArray {
        val img = BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { this.color = color; fillRect(0, 0, 64, 40); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    // ---------------------------------------------------------------- contract check

    private fun detectedJson(d: Detected): Map<String, Any?> {
        val p = provider(d.booking.providerId)
        val f = fmt("dd.MM.yyyy")
        val last = add(Date(startedAt), -3, "days")
        return linkedMapOf("id" to d.id, "contract_check_id" to d.checkId, "provider_id" to p?.providerId, "provider_name" to p?.name,
            "category_id" to p?.categoryId, "category_name" to p?.let { categoryName(it.categoryId) }, "hash" to "dc${d.id}",
            "average_amount" to String.format(Locale.US, "%.2f", d.booking.amount), "estimated_next_amount" to String.format(Locale.US, "%.2f", d.booking.amount),
            "currency" to "EUR", "active" to true, "payment_interval" to "monthly",
            "first_known_booking_date" to f.format(add(last, -6, "months")), "last_known_booking_date" to f.format(last),
            "estimated_next_booking_date" to f.format(add(last, 1, "months")))
    }

    private fun detect(checkId: Int, accountId: Int, bankAccounts: List<Int>) = BackendSeed.bookings.filter { it.account in bankAccounts }
        .map { Detected(nextId++, checkId, accountId, it).also { d -> detected[d.id] = d } }

    private fun abocheck(r: Req): Abocheck {
        val a = r.acc()
        return abochecks[r.int("id")]?.takeIf { a.id in it.readers } ?: fail(404, "Vertragscheck nicht gefunden")
    }

    private fun checkStatus(c: Abocheck) = mapOf("id" to c.id, "status" to c.status, "error_message" to c.error)

    // ---------------------------------------------------------------- routes

    private val routes: List<Pair<String, (Req) -> Any?>> = listOf(
        // installation, tokens, users
        "POST mobile/installation" to { _ -> mapOf("installation_id" to UUID.randomUUID().toString().also { newAccount(it) }) },
        "POST auth-tokens" to { r ->
            val b = r.body
            when (b.text("method")) {
                "email" -> issueToken(login(b.text("email"), b.text("password")), "email")
                "facebook" -> {
                    val t = b.text("facebook_token", "facebookToken") ?: fail(401, "Facebook-Anmeldung fehlgeschlagen.")
                    issueToken(accountList.find { it.facebookToken == t } ?: newAccount().apply { facebookToken = t }, "facebook")
                }
                "installation_id" -> issueToken(accountList.find { it.installationId != null && it.installationId == b.text("installation_id", "installationId") }
                    ?: fail(401, "Unbekannte Installation."), "installation_id")
                else -> fail(401, "Anmeldung fehlgeschlagen.")
            }
        },
        "POST register" to { r -> json(201, userJson(register(r.obj()))) },
        "GET me" to { r -> userJson(r.acc()) },
        "PUT me" to { r ->
            val a = r.registered()
            val b = r.obj()
            b.text("password")?.let { pw ->
                if (pw.length < 6) fail(422, "Das Passwort muss mindestens 6 Zeichen haben.")
                b.text("password_confirmation", "passwordConfirmation")?.let { if (it != pw) fail(422, "Die Passwörter stimmen nicht überein.") }
                a.password = pw
            }
            b.text("email")?.let { e -> if (!e.equals(a.email, true) && accountList.any { it.email.equals(e, true) }) fail(422, "Diese E-Mail-Adresse ist bereits registriert."); a.email = e }
            setProfile(a, b)
            mapOf("message" to "Deine Daten wurden gespeichert.")
        },
        "DELETE me" to { r -> accountList.remove(r.registered()); mapOf("message" to "Dein Konto wurde gelöscht.") },
        "POST password-reset" to { r ->
            val email = r.body.text("email") ?: fail(422, "Bitte gib deine E-Mail-Adresse an.")
            if (accountList.none { it.email.equals(email, true) }) fail(404, "Zu dieser E-Mail-Adresse gibt es kein Konto.")
            eventList.add(mapper.valueToTree<JsonNode>(mapOf("kind" to "password_reset", "email" to email)))
            mapOf("message" to "Wir haben dir eine E-Mail zum Zurücksetzen deines Passworts geschickt.")
        },
        "GET username/{email}" to { r -> userJson(accountList.find { it.email.equals(r.p["email"], true) } ?: fail(404, "Kein Konto mit dieser E-Mail-Adresse.")) },
        "GET facebook/check" to { r -> mapOf("exists" to accountList.any { it.facebookToken != null && it.facebookToken == r.query["facebook_token"] }) },
        "POST login/facebook" to { r ->
            val t = r.body.text("facebook_token") ?: fail(422, "Der Facebook-Token fehlt.")
            val a = accountList.find { it.facebookToken == t } ?: newAccount().apply { facebookToken = t }
            a.newsletter = r.body?.path("newsletter")?.asBoolean() ?: false
            userJson(a)
        },
        // catalogue and content
        "GET addresses/sync-app/SYNC_KEY_PLACEHOLDER" to { _ -> BackendSeed.providers.filter { it.deletedDaysAgo == null }.map { providerJson(it, false) } },
        "GET addresses/sync-update-app/SYNC_KEY_PLACEHOLDER" to { r ->
            // the app formats last_sync in its own time zone, the machine's
            syncSince(r.query["last_sync"]?.let { try { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY).parse(it).time } catch (e: Exception) { fail(422, "Ungültiges Datum") } } ?: 0L)
        },
        "GET addresses/blueprint" to { _ ->
            mapOf("id" to 0, "name" to "", "aliases" to emptyList<String>(), "delivery_method" to "fax", "delivery_payment_text" to "Versand per Fax an deinen Anbieter",
                "templates" to BackendSeed.templates("Ihrem Unternehmen").map { t -> t + ("contract_data" to listOf(mapOf("key" to "Kundennummer", "value" to ""), mapOf("key" to "Vertragsnummer", "value" to ""))) })
        },
        "GET addresses/{id}" to { r -> providerJson(provider(r.int("id")) ?: fail(404, "Anbieter nicht gefunden"), true) },
        "GET provider/content-block/{id}" to { r -> providerByProviderId(r.int("id"))?.let { BackendSeed.contentBlocks(it.providerId) } ?: fail(404, "Anbieter nicht gefunden") },
        "GET pages/info" to { r ->
            val slug = r.query["uri"]?.trimEnd('/')?.substringAfterLast('/')?.lowercase()
            mapOf("address_id" to (BackendSeed.providers.find { it.slug == slug && it.deletedDaysAgo == null }?.id ?: fail(404, "Seite nicht gefunden")))
        },
        "GET categories" to { _ -> categoriesJson() },
        "GET mobile/settings" to { _ -> BackendSeed.settings + ("rss_view_badge_count" to BackendSeed.blogPosts.size) },
        "GET contents/mobile/faqs" to { _ -> BackendSeed.faqs.mapIndexed { i, (q, a) -> mapOf("id" to i + 1, "position" to i, "title" to q, "content" to a) } },
        "GET contents/mobile/text-snippets/{group}" to { r -> mapOf(r.p["group"]!! to (BackendSeed.textSnippets[r.p["group"]] ?: fail(404, "Texte nicht gefunden"))) },
        "GET contents/mobile/{name}" to { r -> mapOf("content" to (BackendSeed.webContents[r.p["name"]] ?: fail(404, "Seite nicht gefunden"))) },
        "GET news-posts" to { _ -> BackendSeed.blogPosts.indices.map { blogPost(it) } },
        "GET news-posts/{id}" to { r -> blogPost(r.int("id") - 1) },
        "GET images/{name}" to { r -> Reply(200, "image/png", png(Color(0x2E7D32 + (r.p["name"]!!.hashCode() and 0x7F)))) },
        "GET tos-hints" to { r -> val a = r.acc(); BackendSeed.tosHints.filter { it["id"] !in a.confirmedTos } },
        "PUT tos-hints/{id}" to { r ->
            val a = r.acc()
            val id = r.p["id"]!!
            if (BackendSeed.tosHints.none { it["id"] == id }) fail(404, "Hinweis nicht gefunden")
            eventList.add(mapper.valueToTree<JsonNode>(mapOf("kind" to "tos", "account" to a.id, "id" to id, "update" to r.body)))
            if (r.body?.fieldNames()?.asSequence()?.any { it.startsWith("confirm") } == true) a.confirmedTos += id
            Unit
        },
        "POST track" to { r -> eventList.add(mapper.valueToTree<JsonNode>(mapOf("kind" to "track", "account" to r.optAcc()?.id, "event" to r.body))); Unit },
        // letters, prices, faxes
        "GET prices" to { r ->
            prices(r.query["product_id"]?.toIntOrNull() ?: fail(422, "Das Produkt fehlt."), r.query["address_id"]?.toIntOrNull() ?: 0, r.query["voucher"]?.takeIf { it.isNotEmpty() })
        },
        "POST faxnumbers" to { r -> mapOf("faxnumber" to normalizeFax(r.body.text("faxnumber"))) },
        "POST pdfs" to { r -> mapOf("pdf" to Base64.getEncoder().encodeToString(pdf(letterLines(r.obj()))), "name" to provider(r.body!!.path("recipient_address_id").asInt())?.name) },
        "POST faxes" to { r -> sendFax(r) },
        "GET faxes/{id}" to { r -> sentFax(faxFor(r, r.acc(), false)) },
        "GET deliverables/{id}" to { r -> sentFax(faxFor(r, r.acc(), true)) },
        "GET documents/{identifier}/{file}" to { r ->
            val f = faxList.find { it.text("identifier") == r.p["identifier"] } ?: fail(404, "Dokument nicht gefunden")
            when (r.p["file"]) {
                "letter.pdf" -> Reply(200, "application/pdf", pdf(letterLines(f.get("letter"))))
                "receipt.pdf" -> if (f.text("receipt") == null) fail(404, "Noch kein Sendebericht") else Reply(200, "application/pdf", pdf(listOf("Sendebericht", "",
                    "Sendung: ${f.text("identifier")}", "Empfänger: ${f.text("provider_name")}", "Faxnummer: ${f.text("faxnumber") ?: "-"}",
                    "Versand: ${f.text("type")}", "Gesendet am: ${f.text("sent_at")}", "Status: OK")))
                else -> fail(404, "Dokument nicht gefunden")
            }
        },
        "POST app-iap-confirmation" to { r -> confirmPayment(r, "inapp") },
        "POST pp-invoice-confirmation" to { r -> confirmPayment(r, "invoice") },
        "POST braintree/payment" to { r -> confirmPayment(r, "braintree") },
        // contracts
        "GET contracts" to { r -> val a = r.acc(); if (r.query["sort"] == "relevancy") listResponse(a) else a.contracts.values.map { render(it) } },
        "GET contracts/{id}" to { r -> render(contractOf(r).second) },
        "POST contracts/preview" to { r ->
            val (deadline, reminder) = schedule(r.obj())
            mapOf("next_reminder_date" to (reminder ?: deadline ?: fail(422, "Bitte gib Vertragsbeginn und Laufzeit an.")).let { fmt("yyyy-MM-dd").format(it) })
        },
        "POST contracts" to { r -> val a = owner(r); json(201, saveContract(a, nextId++, r.obj(), null)) },
        "PUT contracts/{id}" to { r -> val (a, c) = contractOf(r); saveContract(a, c.path("id").asInt(), r.obj(), c) },
        "DELETE contracts/{id}" to { r -> val (a, c) = contractOf(r); a.contracts.remove(c.path("id").asInt()); Unit },
        // contract check
        "GET contract_check/session" to { r ->
            val a = r.acc()
            val key = UUID.randomUUID().toString()
            val tx = "tx-" + UUID.randomUUID().toString().take(8)
            sessions[key] = a.id to tx
            mapOf("wizard_session_key" to key, "transaction" to tx)
        },
        "POST contract_check/detected_contracts" to { r ->
            val a = r.acc()
            val s = sessions[r.body.text("wizard_session_key")]
            if (s == null || s.first != a.id || s.second != r.body.text("transaction")) fail(404, "Sitzung nicht gefunden")
            val id = nextId++
            if (r.body?.path("txCheck")?.asBoolean() == true) a.tx = true
            val list = detect(id, a.id, BackendSeed.bankAccounts.map { it.first }).map { detectedJson(it) }
            mapOf("id" to id, "hash" to "cc$id", "data" to list, "header" to mapOf("content" to "<span class=\"big-red\">${list.size}</span> Verträge gefunden"))
        },
        "POST abochecks" to { r ->
            val a = owner(r)
            val b = r.obj()
            if (b.text("bank_code") == null) fail(422, "Bitte wähle deine Bank aus.")
            val creds = b.get("credentials")?.map { it.asText() } ?: emptyList()
            val c = Abocheck(nextId++, a.id, setOf(a.id, r.optAcc()?.id), "pending", if (creds.isEmpty() || creds.any { it.isBlank() }) "Bitte gib deine vollständigen Zugangsdaten ein." else "")
            abochecks[c.id] = c
            checkStatus(c)
        },
        "GET abochecks/{id}" to { r ->
            val c = abocheck(r)
            if (c.error.isEmpty()) c.status = when (c.status) { "pending" -> "accounts_synced"; "analysing" -> "contracts_detected"; else -> c.status }
            checkStatus(c)
        },
        "GET abochecks/{id}/accounts" to { r ->
            abocheck(r)
            BackendSeed.bankAccounts.map { (id, acc) -> mapOf("id" to id, "account_number" to acc.first, "name" to acc.second) }
        },
        "POST abochecks/{id}/accounts/sync" to { r ->
            val c = abocheck(r)
            val ids = r.body?.get("account_ids")?.map { it.asInt() } ?: emptyList()
            if (ids.isEmpty() || ids.any { id -> BackendSeed.bankAccounts.none { it.first == id } }) fail(422, "Bitte wähle mindestens ein Konto aus.")
            c.status = "analysing"
            detected.values.removeIf { it.checkId == c.id }
            detect(c.id, c.accountId, ids)
            Unit
        },
        "GET abochecks/{id}/detected_contracts" to { r ->
            val c = abocheck(r)
            if (c.status != "contracts_detected") fail(409, "Die Analyse läuft noch.")
            detected.values.filter { it.checkId == c.id }.map { detectedJson(it) }
        },
        "POST contract_check/accept_contracts" to { r ->
            val a = r.acc()
            val ids = r.body?.get("detected_contracts")?.map { it.asInt() } ?: emptyList()
            val found = ids.map { id -> detected[id]?.takeIf { it.accountId == a.id } ?: fail(422, "Unbekannter Vertrag $id") }
            for (d in found) {
                val p = provider(d.booking.providerId)
                val c = saveContract(a, nextId++, mapper.valueToTree(mapOf("address_id" to p?.id, "name" to p?.name,
                    "fee" to mapOf("amount" to d.booking.amount, "currency" to "EUR", "payment_interval" to "monthly"),
                    "start_at" to fmt("yyyy-MM-dd HH:mm:ss").format(add(Date(startedAt), -6, "months")), "period_duration" to "1 months",
                    "term_of_notice" to "14 days")), null)
                a.contracts[c.path("id").asInt()]!!.put("source", "vc")
                detected.remove(d.id)
            }
            Unit
        }
    )

    private fun blogPost(i: Int): Map<String, Any?> {
        val post = BackendSeed.blogPosts.getOrNull(i) ?: fail(404, "Beitrag nicht gefunden")
        return linkedMapOf("id" to i + 1, "title" to post[0], "author_name" to post[1],
            "published_at" to fmt("yyyy-MM-dd HH:mm:ss").format(Date(startedAt - (post[2] as Int) * day)),
            "image_url" to "${baseUrl}images/blog-${i + 1}.png", "image_url_large" to "${baseUrl}images/blog-${i + 1}-large.png",
            "image_description" to post[0], "content" to post[3])
    }
}
