/*
 * Adds device and app headers to every request passing through OkHttp. Accept, OS version,
 * platform and manufacturer_model are added to each request. Location, product, version and
 * channel are added only once set and non-empty. ApiClient shares one instance and fills the
 * optional values through the setters.
 */
package lorritro.hearing.core.net.header;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    /**
     * Kept as strings so intercept can test them with TextUtils.isEmpty; while unset they are null
     * and are not sent.
     */
    private String latitude;
    private String longitude;
    private String product;
    private String version;
    private String channel;

    public void setLatitude(double latitude) {
        // String.valueOf turns 39.9 into "39.9" and 0.0 into "0.0", which is not empty, so a zero
        // coordinate is still sent.
        this.latitude = String.valueOf(latitude);
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setLongitude(double longitude) {
        this.longitude = String.valueOf(longitude);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // addHeader appends rather than replaces, so a request that already has one of these
        // headers ends up with two values. The device model joins manufacturer and model, for
        // example "Acme_X1".
        Request.Builder builder = chain.request()
                .newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("system-version", Build.VERSION.RELEASE)
                .addHeader("system-product", "Android")
                .addHeader("device-model", Build.MANUFACTURER + "_" + Build.MODEL);
        if (!TextUtils.isEmpty(latitude)) {
            builder.addHeader("location-latitude", latitude);
        }
        if (!TextUtils.isEmpty(longitude)) {
            builder.addHeader("location-longitude", longitude);
        }
        if (!TextUtils.isEmpty(product)) {
            builder.addHeader("app-product", product);
        }
        if (!TextUtils.isEmpty(version)) {
            builder.addHeader("app-version", version);
        }
        if (!TextUtils.isEmpty(channel)) {
            builder.addHeader("app-channel", channel);
        }
        return chain.proceed(builder.build());
    }
}
