/*
 * Builds the shared Retrofit instance and sets the header values it sends. Constructing the
 * client, normally through getInstance, creates an OkHttp client with the header and logging
 * interceptors, a Gson converter and a fixed base URL. It then sets the product, version and
 * channel headers, with the package name as the channel. After that, create builds service
 * interfaces from the static retrofit. The static setters change the shared HeaderInterceptor, so
 * new values apply to requests sent after the call.
 */
package lorritro.hearing.core.net.callback;

import android.content.Context;

import java.io.IOException;

import lorritro.hearing.core.net.header.HeaderInterceptor;
import lorritro.hearing.core.net.header.LogInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static volatile ApiClient instance;
    /**
     * Assigned only in initRetrofit, so create throws NullPointerException until an ApiClient has
     * been constructed; each new ApiClient replaces it.
     */
    private static Retrofit retrofit;

    /**
     * One interceptor shared by every ApiClient; the setters change it in place.
     */
    private static HeaderInterceptor headerInterceptor = new HeaderInterceptor();
    private static final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            response = response.newBuilder()
                    .header("Cache-Control", "max-age=15")
                    .removeHeader("Pragma")
                    .build();
            return response;
        }
    };

    public ApiClient(Context context) {
        initRetrofit(context);
        setProduct("SDK");
        setVersion("0.8.4");
        setChannel(context.getPackageName());
    }

    /**
     * Double-checked locking: the Context from the first call builds the instance, and contexts
     * passed later are ignored.
     */
    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(context);
                }
            }
        }
        return instance;
    }

    public static <T> T create(Class<?> serviceClass) {
        // The cast is unchecked, so if the caller assigns the result to a type other than
        // serviceClass it fails with ClassCastException.
        return (T) retrofit.create(serviceClass);
    }

    public static void setLocation(double latitude, double longitude) {
        // Both coordinates are stored as strings and added as headers to every later request.
        headerInterceptor.setLatitude(latitude);
        headerInterceptor.setLongitude(longitude);
    }

    public static void setProduct(String product) {
        headerInterceptor.setProduct(product);
    }

    public static void setVersion(String version) {
        headerInterceptor.setVersion(version);
    }

    public static void setChannel(String channel) {
        headerInterceptor.setChannel(channel);
    }

    private void initRetrofit(Context context) {
        // Interceptors run in the order they are added, so the logging interceptor already sees
        // the headers that HeaderInterceptor added.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(new LogInterceptor("HTTP", true))
                .build();
        retrofit = new Retrofit.Builder().baseUrl("https://www.service.example/tlyht/").client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
