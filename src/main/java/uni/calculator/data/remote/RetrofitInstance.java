package uni.calculator.data.remote;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import uni.calculator.data.DataManager;
import uni.calculator.utils.constants.APIConstants;

/**
 * Class to get the retrofit instance needed to call the API.
 */
public class RetrofitInstance {
    private static Retrofit retrofit;

    /**
     * Private Constructor to prevent initialization outside the class.
     */
    private RetrofitInstance() {
    }

    /**
     * Returns null when the TLS factory cannot be built. Nothing is cached in that case, so each
     * later call retries the whole setup.
     */
    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {

            HttpLoggingInterceptor logging =
                    new HttpLoggingInterceptor();
            // Only the request line and status are logged, so the token header and form fields stay out of the log
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient okHttpClient = null;
            TLSSocketFactory tlsSocketFactory = null;

            try {
                tlsSocketFactory = new TLSSocketFactory();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // Without the factory no client is built, and the client is required below.
            if (tlsSocketFactory != null) {
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(1, TimeUnit.MINUTES)
                        .readTimeout(1, TimeUnit.MINUTES)
                        .sslSocketFactory(tlsSocketFactory, Objects.requireNonNull(Objects.requireNonNull(tlsSocketFactory).getTrustManager()))
                        .writeTimeout(1, TimeUnit.MINUTES)
                        .addInterceptor(chain -> {
                            Request original = chain.request();

                            // The token is read on every request, not when the client is built, so
                            // a token saved after first use is still sent.
                            Request request = original.newBuilder()
                                    .addHeader("token", DataManager.getInstance().getToken())
                                    .build();
                            return chain.proceed(request);
                        })
                        .addInterceptor(logging)
                        .build();
            }

            // Lenient parsing accepts JSON that strict Gson would reject.
            Gson gson = new GsonBuilder().setLenient().create();
            if (okHttpClient != null) {
                // Retrofit appends the relative paths in NetworkCalls to this base URL, which must
                // end with "/". The system property uni.calculator.api.url points the app at
                // another server, such as the stand-in in stubs/server.
                retrofit = new Retrofit.Builder()
                        .baseUrl(System.getProperty("uni.calculator.api.url", APIConstants.BASE_URL))
                        // Handlers touch views, so they run on the main thread, as on a phone.
                        .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(okHttpClient)
                        .build();
            }
        }
        return retrofit;
    }
}
