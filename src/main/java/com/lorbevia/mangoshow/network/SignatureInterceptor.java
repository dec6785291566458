/*
 * Rewrites outgoing requests whose body reads as text. The body is encrypted by SecurityUtil and
 * wrapped by JsonSecurity, and it is sent with a signature over JsonSecurity's sign string plus a
 * sign-agent header. Requests with no body, or with a body that fails the text check, go out
 * unchanged. Every response that has a body is read in full; JsonSecurity unwraps the payloads it
 * recognizes, and other payloads are passed on as received.
 */
package com.lorbevia.mangoshow.network;

import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.security.JsonSecurity;
import com.lorbevia.mangoshow.sc.SecurityUtil;
import com.lorbevia.mangoshow.util.AppInfo;
import com.lorbevia.mangoshow.util.AppUtil;
import com.lorbevia.mangoshow.util.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;

/**
 * Encrypts and signs text request bodies and unwraps encrypted response bodies.
 */
public class SignatureInterceptor implements Interceptor {
    private final String tag = SignatureInterceptor.class.getName();
    private final Charset charset = StandardCharsets.UTF_8;

    // Looks at up to the first 16 code points to decide whether the body is text.
    private boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most 64 bytes are copied, which is enough for 16 code points of up to four bytes
            // each; copyTo leaves the source buffer intact so intercept can still read the whole
            // body.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tabs, newlines and carriage returns count as whitespace and are allowed; any
                // other control character, such as a NUL byte in binary data, marks the body as
                // not text.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Buffer buffer = new Buffer();
        Request request = chain.request();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            requestBody.writeTo(buffer);
        }
        Logger.d(tag, String.format("url: %s", request.url()));

        Response response;
        // An empty buffer passes isPlainText, so the null check is what keeps body-less requests
        // such as GETs untouched; a non-null body of zero length would still be wrapped.
        if (requestBody != null && isPlainText(buffer)) {
            // Consumes the buffer; isPlainText only copied from it, so the full body is still
            // here.
            String originalParams = buffer.readString(charset);
            String signParams = JsonSecurity.buildSignString(originalParams);
            String encryptParams = SecurityUtil.ae(MangoShowApplication.getInstance(), originalParams);
            String sign = SecurityUtil.s(MangoShowApplication.getInstance(), signParams);
            // Joins the app's version name and distribution channel with a slash.
            String signAgent = AppInfo.getVersionName() + "/" + AppUtil.getChannel(MangoShowApplication.getInstance());

            Logger.d(tag, String.format("original params of request: %s", originalParams));
            Logger.d(tag, String.format("sorted params of request: %s", signParams));
            Logger.d(tag, String.format("encrypted params of request: %s", encryptParams));
            Logger.d(tag, String.format("sign of request: %s", sign));

            MediaType oldMediaType = requestBody.contentType();
            // The original media type is kept, and only the payload changes to the wrapped,
            // encrypted text.
            RequestBody newRequestBody = RequestBody.create(oldMediaType, JsonSecurity.wrapData(encryptParams));
            // post() makes the rebuilt request a POST whatever its original method was; addHeader
            // appends, so any existing headers with these names remain.
            Request newRequest = request.newBuilder()
                    .addHeader("signature", sign)
                    .addHeader("sign-agent", signAgent)
                    .post(newRequestBody).build();
            response = chain.proceed(newRequest);

        } else {
            response = chain.proceed(request);
        }
        ResponseBody responseBody = response.body();
        // Whether a body exists is decided from the status and headers; for example, a 204 reply
        // is returned exactly as received.
        if (HttpHeaders.hasBody(response)) {
            // string() reads the entire body into memory and closes it, which is why both branches
            // below must attach a new body built from this text.
            String encryptedData = responseBody.string();
            if (JsonSecurity.isKnownResponse(encryptedData)) {
                String originalData = JsonSecurity.unwrapData(encryptedData);
                // Keeps the original content type but carries the unwrapped text.
                ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), originalData);
                Logger.d(tag, String.format("encrypted data of response: %s", encryptedData));
                Logger.d(tag, String.format("original data of response: %s", originalData));
                response = response.newBuilder().body(newResponseBody).build();
            } else {
                // the body has been read above, so pass its content on again
                response = response.newBuilder()
                        .body(ResponseBody.create(responseBody.contentType(), encryptedData)).build();
            }
        }
        return response;
    }

}
