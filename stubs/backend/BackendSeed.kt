// Stand-in for the app's backend (seed data): the catalogue and texts the real server keeps in its
// database, small enough to read. BackendServer serves them and computes everything else.
package backend

internal class SeedProvider(
    val id: Int, val providerId: Int, val categoryId: Int, val name: String, val slug: String,
    val aliases: List<String>, val street: String, val zip: String, val city: String,
    val fax: String?, val deliveryMethod: String, val hotline: String?, val website: String?,
    val createdDaysAgo: Int, val updatedDaysAgo: Int, val deletedDaysAgo: Int? = null,
    val sponsored: Boolean = false, val coop: Map<String, Any?>? = null, val warranty: Boolean = false
)

internal class SeedBooking(val providerId: Int, val amount: Double, val account: Int)

internal object BackendSeed {
    // top-level categories with their children: id, name, position
    val categories = listOf(
        Triple(1, "Telekommunikation", listOf(11 to "Mobilfunk", 12 to "Internet & DSL")),
        Triple(2, "Unterhaltung", listOf(21 to "Streaming", 22 to "Zeitschriften")),
        Triple(3, "Sport & Freizeit", listOf(31 to "Fitnessstudio")),
        Triple(4, "Energie", listOf(41 to "Strom"))
    )

    val providers = listOf(
        SeedProvider(101, 11, 21, "Netflix", "netflix", listOf("Netflix International B.V.", "netflix.com"),
            "Karperstraat 8", "1075 KZ", "Amsterdam", "+49 30 1234567", "fax", "0800 7243005", "https://www.netflix.com", 400, 400),
        SeedProvider(102, 12, 11, "Telekom Mobilfunk", "telekom", listOf("Telekom", "T-Mobile"),
            "Landgrabenweg 151", "53227", "Bonn", null, "telekom-mobile-phone", "0800 3301000", "https://www.telekom.de", 400, 400),
        SeedProvider(103, 13, 31, "FitX Fitnessstudio", "fitx", listOf("FitX", "FitX Deutschland GmbH"),
            "Ruhrallee 12", "45138", "Essen", "+49 201 7654321", "fax", "0201 1234", "https://www.fitx.de", 400, 400,
            sponsored = true, warranty = true,
            coop = mapOf("infoText" to "Sparen Sie mit unserem Partner", "infoHotline" to "0800 111222",
                "partnerHeadline" to "Jetzt wechseln und sparen", "partnerContent" to "<p>Mit <b>SportPlus</b> trainieren Sie ab 14,90 &euro; im Monat.</p>",
                "partnerPhone" to "0800 111222", "banner_is_commercial" to true)),
        SeedProvider(104, 14, 41, "Stadtwerke Beispielstadt", "stadtwerke", listOf("Stadtwerke", "SWB Strom"),
            "Werkstraße 1", "12345", "Beispielstadt", null, "mail", "0123 456789", null, 400, 400),
        SeedProvider(105, 15, 22, "Spiegel Abo", "spiegel", listOf("Der Spiegel", "Spiegel-Verlag"),
            "Ericusspitze 1", "20457", "Hamburg", "+49 40 3007 2898", "fax", "040 3007 2700", "https://abo.spiegel.de", 400, 1),
        SeedProvider(106, 16, 12, "Altnetz DSL", "altnetz", listOf("Altnetz"),
            "Kabelweg 3", "10115", "Berlin", "+49 30 9999999", "fax", null, null, 400, 400, deletedDaysAgo = 1)
    )

    // product id (LetterPresenter.getProductId) to base price in euro
    val productPrices = mapOf(1 to 4.90, 4 to 5.90, 5 to 2.90, 6 to 0.0)
    val paymentMethods = listOf("paypal" to "PayPal", "invoice" to "Rechnung", "google_iap_validated" to "Google Play")
    val vouchers = mapOf("GRATIS" to 100, "HALB50" to 50)

    // bank bookings the contract check finds; account 1 = Girokonto, 2 = Kreditkarte
    val bankAccounts = listOf(1 to ("DE12 3456 7890 1234 5678 90" to "Girokonto"), 2 to ("4111 **** **** 1111" to "Kreditkarte"))
    val bookings = listOf(SeedBooking(101, 12.99, 1), SeedBooking(105, 19.90, 1), SeedBooking(103, 24.90, 2))

    fun contentBlocks(providerId: Int) = listOf(
        mapOf("identifier" to "confirmation", "headline" to "Kündigungsbestätigung",
            "text" to "Bitte senden Sie mir eine schriftliche Bestätigung der Kündigung unter Angabe des Beendigungszeitpunktes.",
            "info" to "Die Bestätigung ist Ihr Nachweis, dass die Kündigung angekommen ist.", "hidden" to false),
        mapOf("identifier" to "no_contact", "headline" to "Keine Rückgewinnung",
            "text" to "Ich untersage Ihnen, mich zum Zweck der Rückgewinnung zu kontaktieren.",
            "info" to "Verhindert Anrufe mit Halteangeboten.", "hidden" to (providerId % 2 == 1))
    )

    fun templates(name: String) = listOf(
        mapOf("type" to "cancellation", "subject" to "Kündigung meines Vertrages bei $name",
            "text" to "Sehr geehrte Damen und Herren,\n\nhiermit kündige ich meinen Vertrag fristgerecht zum nächstmöglichen Zeitpunkt.\n\nMit freundlichen Grüßen",
            "contract_data" to listOf(mapOf("key" to "Kundennummer", "value" to "",
                "validation_rules" to mapOf("cleanup" to listOf(mapOf("replace" to "\\s", "with" to "")),
                    "rules" to listOf(mapOf("rule" to "[0-9]{6,10}", "error_message" to "Die Kundennummer hat 6 bis 10 Ziffern.")))))),
        mapOf("type" to "withdrawal", "subject" to "Widerruf meines Vertrages bei $name",
            "text" to "Sehr geehrte Damen und Herren,\n\nhiermit widerrufe ich den mit Ihnen geschlossenen Vertrag.\n\nMit freundlichen Grüßen",
            "contract_data" to listOf(mapOf("key" to "Kundennummer", "value" to "")))
    )

    val textSnippets = mapOf("abocheck" to mapOf(
        "onboarding.step1.headline" to "Verträge finden", "onboarding.step1.text" to "Wir durchsuchen deine Kontoumsätze nach laufenden Verträgen.",
        "onboarding.step2.headline" to "Sicher verbunden", "onboarding.step2.text" to "Deine Bankdaten werden verschlüsselt übertragen und nicht gespeichert.",
        "onboarding.step3.headline" to "Alles im Blick", "onboarding.step3.text" to "Übernimm gefundene Verträge mit einem Tipp in deine Liste."))

    val tosHints = listOf(mapOf("id" to "tos-2024-01", "location" to "send_fax", "headline" to "<b>Unsere AGB haben sich geändert</b>",
        "content" to "<p>Bitte bestätige die neuen <a href=\"http://#agb\">AGB</a>, bevor du deine Kündigung versendest.</p>"))

    val settings = mapOf("button" to mapOf("hidden" to false, "title" to "Kündigung schreiben"), "maintenance_mode" to false, "maintenance_headline" to "Wartungsarbeiten", "maintenance_content" to "<p>Wir sind gleich zurück.</p>",
        "happy_hour_screen" to false, "pdf_button_label_free" to "PDF kostenlos", "pdf_button_label_paid" to "PDF herunterladen",
        "payment_view_html_free" to "<p>Der Versand ist kostenlos.</p>", "payment_view_html_paid" to "<p>Der Versand kostet einmalig.</p>",
        "webview_label_text" to "Ratgeber", "startscreeen" to true, "startscreen_headline" to "Willkommen zurück",
        "startscreen_content" to "<p>Prüfe deine Fristen: Verträge verlängern sich oft automatisch.</p>", "startscreen_blocking" to false)

    val faqs = listOf(
        "Wie versende ich eine Kündigung?" to "<p>Empfänger wählen, Brief prüfen, unterschreiben und absenden.</p>",
        "Ist die Kündigung per Fax rechtssicher?" to "<p>Ja, du erhältst einen Sendebericht als Nachweis.</p>",
        "Was kostet der Versand?" to "<p>Der Preis wird vor dem Versand angezeigt; mit Gutschein oder Sponsoring kann er entfallen.</p>",
        "Wie lösche ich mein Konto?" to "<p>Unter Mein Konto findest du die Schaltfläche Konto löschen.</p>")

    // title, author, days ago, content
    val blogPosts = listOf(
        listOf("Fitnessstudio richtig kündigen", "Redaktion", 3, "<p>Achte auf die Mindestlaufzeit und die Kündigungsfrist.</p>"),
        listOf("Streaming-Abos im Überblick", "Anna Beispiel", 10, "<p>Viele Abos lassen sich monatlich kündigen.</p>"),
        listOf("Sonderkündigung bei Preiserhöhung", "Redaktion", 30, "<p>Bei Preiserhöhungen gilt oft ein Sonderkündigungsrecht.</p>"))

    val webContents = mapOf(
        "cancellation-warranty" to "<h1>Kündigungsgarantie</h1><p>Kommt deine Kündigung nicht an, versenden wir sie kostenlos erneut.</p>",
        "imprint" to "<h1>Impressum</h1><p>Beispiel GmbH, Musterstraße 1, 12345 Beispielstadt</p>",
        "privacy-policy" to "<h1>Datenschutz</h1><p>Wir verarbeiten deine Daten nur zum Versand deiner Schreiben.</p>",
        "tos" to "<h1>AGB</h1><p>Es gelten die Allgemeinen Geschäftsbedingungen der Beispiel GmbH.</p>")
}
