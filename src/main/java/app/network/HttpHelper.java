/*
 * Sends one HTTP request and returns its status code and, for a 200 reply, the body text. Callers
 * get null when an exception happens before the response object is built, such as a malformed URL,
 * a non-HTTP URL, or a failure while writing a POST body. Any non-200 status gives a response with
 * only a code. An exception after the object is built, for example while reading the code, returns
 * it with no code set. CategoryLoadTask, the caller, checks for null first and then for 200.
 */
package app.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class HttpHelper {
    // methodType 2 sends the JSON body as a POST; any other value sends no body
    public HttpResponse sendHttpRequest(String urlAddress, int methodType, JSONObject requestObject) {
        HttpResponse httpResponse = null;
        try {
            URL url = new URL(urlAddress);
            URLConnection urlConnection = url.openConnection();
            // Any other connection type goes to the IOException below and ends with a null result.
            if (urlConnection instanceof HttpURLConnection) {
                HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
                if (methodType == 2) {
                    // The timeout is set only for POST; other requests keep the connection's
                    // default.
                    httpConnection.setConnectTimeout(10000);
                    httpConnection.setRequestMethod("POST");
                    httpConnection.setDoOutput(true);
                    httpConnection.setRequestProperty("Content-Type", "application/json");
                    // The writer uses the platform default charset. Closing it flushes the body
                    // before connect and before the code is read.
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpConnection.getOutputStream());
                    outputStreamWriter.write(requestObject.toString());
                    outputStreamWriter.close();
                    httpConnection.connect();
                }
                httpResponse = new HttpResponse();
                int responseCode = httpConnection.getResponseCode();
                httpResponse.setResponseCode(responseCode);
                // Only a 200 reply has its body read; every other code leaves the body unset.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader (
                            new InputStreamReader(
                                    httpConnection.getInputStream()
                            )
                    );
                    StringBuilder stringBuilder = new StringBuilder();
                    while (true) {
                        String nextLine = bufferedReader.readLine();
                        if (nextLine == null) {
                            break;
                        }
                        // Each line gets a newline back, so a body without a final newline gains
                        // one; JSON parsing ignores it.
                        stringBuilder.append(nextLine + "\n");
                    }
                    bufferedReader.close();
                    httpResponse.setResponseBody(stringBuilder.toString());
                    System.out.println(stringBuilder.toString());
                }
                httpConnection.disconnect();
            } else {
                throw new IOException("URL is not an Http URL");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }
}
