/*
 * Dagger module that builds the app's HTTP stack as singletons in a chain. okHttpClient adds the
 * repository interceptor and basic logging to a plain client. provideRetrofit binds that client to
 * a Jackson converter and an RxJava 2 call adapter at apiBase. provideSynoMexService turns the
 * Retrofit into the service interface. Each step takes the previous step's product as its
 * parameter, so Dagger resolves them in that order, and the companion object exposes the base URL
 * and client builders as static members for callers outside the graph.
 */
package de.synomex.kuendigungsmaschine.data.di

import android.annotation.SuppressLint

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

import dagger.Module
import dagger.Provides

import de.synomex.kuendigungsmaschine.data.repository.SynoMexRepositoryInterceptor
import de.synomex.kuendigungsmaschine.data.repository.SynoMexRetrofitService

import java.security.SecureRandom
import java.security.cert.X509Certificate

import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

@Module
class NetworkModule {

    @Singleton
    @Provides
    fun okHttpClient(interceptor: SynoMexRepositoryInterceptor): OkHttpClient {
        // newBuilder derives from the base client and adds interceptors to the new client only.
        // The repository interceptor is added first, so the later logging interceptor sees each
        // request after that interceptor has handled it. BASIC logs request and response lines
        // without headers or bodies.
        return getSafeOkHttpClient().newBuilder()
                .addInterceptor(interceptor)
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build()
    }

    @Singleton
    @Provides
    fun provideRetrofit(client: OkHttpClient): Retrofit {
        // Unknown JSON fields are ignored globally, so extra fields in a server response don't
        // fail parsing, even for classes without @JsonIgnoreProperties.
        val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        return Retrofit.Builder()
                .baseUrl("$apiBase/")
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    @Singleton
    @Provides
    fun provideSynoMexService(retrofit: Retrofit): SynoMexRetrofitService {
        // Retrofit builds a proxy for the interface, and each call on it becomes an HTTP request
        // through the client and converter set up above.
        return retrofit.create(SynoMexRetrofitService::class.java)
    }

    /**
     * apiBase reads the system property on every access, so setting it before the graph builds
     * Retrofit changes the server, while setting it afterwards leaves the singleton Retrofit as it
     * was.
     */
    companion object {
        /** Name of the system property that points both HTTP stacks at another server, e.g. the backend stand-in. */
        const val API_BASE_PROPERTY = "synomex.api.base"

        /** The API base of both HTTP stacks (Retrofit and RestAdapterHelper), without a trailing slash. */
        @JvmStatic
        val apiBase: String
            get() = System.getProperty(API_BASE_PROPERTY, "https://www.api-host.example/api").trimEnd('/')

        /**
         * A freshly constructed client with OkHttp's default settings, which okHttpClient then
         * extends.
         */
        @JvmStatic
        fun getSafeOkHttpClient(): OkHttpClient = OkHttpClient()

        /** Trusts every certificate and host name, for staging servers with their own certificates. */
        @JvmStatic
        fun getUnsafeOkHttpClient(): OkHttpClient {
            val trustAll = @SuppressLint("TrustAllX509TrustManager") object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
            }
            val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), SecureRandom()) }
            return OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.socketFactory, trustAll)
                    .hostnameVerifier { _, _ -> true }
                    .build()
        }
    }
}
