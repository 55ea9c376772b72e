package com.wa.sdk.common.http;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * GET and POST methods to get from and send data to a url.
 */
public final class HttpRequest {
    /**
     * Both timeouts are in milliseconds, so 10000 is ten seconds for connecting and ten seconds
     * per read.
     */
    private static final int HTTP_BUFFER_SIZE = 8192;
    private static final String DEFAULT_CHARSET = "UTF-8";
    private static final int CONNECTION_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 10000;

    /**
     * The sender sends requests to the App Server by using POST Method.
     *
     * @param tag    The current tag.
     * @param httpUrl  The destination url, Should not null.
     * @param params The request params.
     * @return the response result as a String.
     */
    public static HttpResult<String> httpPostRequest(String tag, String httpUrl, Map<String, Object> params)
            throws IOException {
        if (StringUtil.isEmpty(tag)) {
            tag = WAConstants.TAG;
        }
        LogUtil.d(tag, "HttpRequest-POST-url: " + httpUrl);
        URL url = new URL(httpUrl);
        HttpResult<String> result;
        OutputStream os = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            // Setting the request method to POST.
            conn.setRequestMethod("POST");
            // Setting timeout time.
            conn.setConnectTimeout(CONNECTION_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            // Setting does input or output.
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.connect();

            // Send data to the server.
            if (params != null && !params.isEmpty()) {
                // Keys are sorted and values URL-encoded; empty or null values are kept, and a
                // null value is sent as the text "null".
                String requestParams = getParamsString(params, true, true);
                LogUtil.d(tag, "HttpRequest-POST-Params: " + requestParams);
                os = conn.getOutputStream();
                os.write(requestParams.getBytes(DEFAULT_CHARSET));
                os.flush();
            }

            // Read the response data from server.
            String responseData = readFromStream(conn.getInputStream());
            LogUtil.d(tag, "HttpRequest-POST-Resp data:" + responseData);
            // The status code is read only after the body, so a non-2xx reply has already thrown
            // FileNotFoundException and lands in the catch below instead of here.
            result = new HttpResult<String>(conn.getResponseCode(), conn.getResponseMessage());
            result.setResponseData(responseData);

        } catch (EOFException eofE) {
            LogUtil.e(tag, "HttpRequest-POST-Exception:" + LogUtil.getStackTrace(eofE));
            if (conn != null) {
                String errorMessage = readFromStream(conn.getErrorStream());
                result = new HttpResult<String>(conn.getResponseCode(), conn.getResponseMessage());
                result.setResponseData(errorMessage);
            } else {
                // conn is null only if openConnection itself threw, so no server status exists and
                // 500 is reported instead.
                result = new HttpResult<String>(HttpURLConnection.HTTP_INTERNAL_ERROR, "Internal server error:" + eofE.getMessage());
            }
        } catch (FileNotFoundException fileNotFoundE) {
            LogUtil.e(tag, "HttpRequest-POST-Exception:" + LogUtil.getStackTrace(fileNotFoundE));
            if (conn != null) {
                // For a 4xx or 5xx reply the server's body is only available from the error
                // stream; getErrorStream may return null, which readFromStream turns into an empty
                // string.
                String errorMessage = readFromStream(conn.getErrorStream());
                result = new HttpResult<String>(conn.getResponseCode(), conn.getResponseMessage());
                result.setResponseData(errorMessage);
            } else {
                // Reached only when no connection was opened, so 404 is assumed from the exception
                // type rather than read from a server.
                result = new HttpResult<String>(HttpURLConnection.HTTP_NOT_FOUND, "Page not found:" + fileNotFoundE.getMessage());
            }
        } finally {
            if (os != null) {
                os.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }




    /**
     * The sender sends requests to the App Server by using GET method.
     *
     * @param tag    The current tag.
     * @param httpUrl  The destination url, Should not null.
     * @param params The request params.
     * @return the response result as a String.
     */
    public static HttpResult<String> httpGetRequest(String tag, String httpUrl, Map<String, Object> params)
            throws IOException {
        if (StringUtil.isEmpty(tag)) {
            tag = WAConstants.TAG;
        }
        LogUtil.d(tag, "HttpRequest-GET-url: " + httpUrl);
        // Constructs the URL string.
        if (params != null && !params.isEmpty()) {
            String requestParams = getParamsString(params, true, true);
            LogUtil.d(tag, "Http request parameter: " + requestParams);
            // Appends with "&" when the url already has a query, e.g. "a?x=1" plus "b=2" gives
            // "a?x=1&b=2".
            httpUrl = httpUrl + (httpUrl.contains("?") ? "&" : "?") + requestParams;
        }

        URL url = new URL(httpUrl);
        HttpResult<String> result;
        HttpURLConnection conn = null;
        try {
            // Get connect.
            conn = (HttpURLConnection) url.openConnection();
            // Setting the request method to GET.
            conn.setRequestMethod("GET");
            // Setting timeout time.
            conn.setConnectTimeout(CONNECTION_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            // Setting does input or output.
            conn.setDoInput(true);
            // Output stays off: a GET sends no body, and enabling output turns the request into a POST.
            conn.setDoOutput(false);
            conn.connect();
            // Read the response.
            String responseData = readFromStream(conn.getInputStream());
            LogUtil.d(tag, "HttpRequest--response data:" + responseData);
            result = new HttpResult<String>(conn.getResponseCode(), conn.getResponseMessage());
            result.setResponseData(responseData);

        } catch (EOFException eofE) {
            // The log text reads "POST" although this is the GET path.
            LogUtil.e(tag, "HttpRequest-POST-Exception:" + LogUtil.getStackTrace(eofE));
            if (conn != null) {
                String errorMessage = readFromStream(conn.getErrorStream());
                result = new HttpResult<String>(conn.getResponseCode(), conn.getResponseMessage());
                result.setResponseData(errorMessage);
            } else {
                result = new HttpResult<String>(HttpURLConnection.HTTP_INTERNAL_ERROR, "Internal server error:" + eofE.getMessage());
            }
        } catch (FileNotFoundException fileNotFoundE) {
            LogUtil.e(tag, "HttpRequest-POST-Exception:" + LogUtil.getStackTrace(fileNotFoundE));
            if (conn != null) {
                String errorMessage = readFromStream(conn.getErrorStream());
                result = new HttpResult<String>(conn.getResponseCode(), conn.getResponseMessage());
                result.setResponseData(errorMessage);
            } else {
                result = new HttpResult<String>(HttpURLConnection.HTTP_NOT_FOUND, "Page not found:" + fileNotFoundE.getMessage());
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * Convert params from Map<String,Object> into String like "key1=value1&key2=value2".
     *
     * @param params All parameters.
     * @param isEncode true:encode the parameter's value.
     * @param includeEmpty true:keep items whose value is null or "", false:skip them.
     * @return the params string, or null if there are no params.
     * @throws UnsupportedEncodingException if the charset is not supported.
     */
    public static String getParamsString(Map<String, Object> params, boolean isEncode,  boolean includeEmpty)
            throws UnsupportedEncodingException {
        if (params == null || params.isEmpty()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        // Order the request params by key in ascending order.
        Map<String, Object> orderedParams = new TreeMap<String, Object>(params);
        for (String key : orderedParams.keySet()) {
            Object value = orderedParams.get(key);
            if (!includeEmpty && value == null) {
                continue;
            }

            // String.valueOf never returns null, so a null value becomes "null" and the null test
            // below never matches; only the empty string is skipped when includeEmpty is false.
            String stringValue = String.valueOf(value);
            if (!includeEmpty && (stringValue == null || stringValue.length() < 1)) {
                continue;
            }

            // The separator goes before every item but the first, so skipped items never leave a
            // doubled or trailing "&".
            if (sb.length() > 0) {
                sb.append("&");
            }

            // Only values are encoded; keys are appended exactly as given.
            sb.append(key);
            sb.append("=");
            if (isEncode) {
                stringValue = URLEncoder.encode(stringValue, DEFAULT_CHARSET);
            }
            sb.append(stringValue);
        }

        // If every item was skipped the result is "" rather than null.
        return sb.toString();
    }

    /**
     * Read the returned information.
     *
     * @param inputStream the receive information InputSteam.
     * @return the returned info.
     * @throws IOException if reading fails.
     */
    private static String readFromStream(InputStream inputStream) throws IOException {
        // A null stream, as from getErrorStream with no error body, yields "" so callers can
        // always set response data.
        if (inputStream == null) {
            return "";
        }
        ByteArrayOutputStream outputStream = null;
        try {
            byte[] buffer = new byte[HTTP_BUFFER_SIZE];
            outputStream = new ByteArrayOutputStream(1);
            int readBytes;
            // Reads until end of stream, bounded only by READ_TIMEOUT per blocking read, and
            // buffers the whole body in memory.
            while ((readBytes = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readBytes);
            }
            outputStream.flush();
            byte[] byteResult = outputStream.toByteArray();
            // The body is decoded as UTF-8 whatever charset the response declares.
            return new String(byteResult, DEFAULT_CHARSET);
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

}
