/*
 * Runs one HTTP exchange on an executor thread and passes its outcome to a ResponseCallback. The
 * fields are filled by setRequest, and execute then queues the task, so setRequest must come
 * first. run encodes params as a UTF-8 form body, reads the reply from the input or error stream,
 * and counts only 2xx codes as success.
 */
package kr.co.sysavan.player;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Executor;

import kr.co.sysavan.sspatcher.PatcherLog;

import org.apache.http.NameValuePair;

/**
 * One request to the player service: a form POST when params are given, a GET when they are null.
 * The callback runs on the executor's thread.
 */
final class HttpTask implements Runnable {
	final Context context;
	private String url;
	private List<NameValuePair> params;
	private ResponseCallback callback;

	HttpTask(Context context) {
		this.context = context;
	}

	final void setRequest(String url, List<NameValuePair> params, ResponseCallback callback) {
		this.url = url;
		this.params = params;
		this.callback = callback;
	}

	final void execute(Executor executor, Long[] args) {
		executor.execute(this);
	}

	@Override
	public final void run() {
		boolean success = false;
		String body = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			if (params != null) {
				StringBuilder form = new StringBuilder();
				for (NameValuePair pair : params) {
					// Puts a separator before every pair except the first, giving e.g. a=1&b=2.
					if (form.length() > 0) form.append('&');
					form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
					// A null value still sends its name, as "key=".
					if (pair.getValue() != null) form.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			// A 404 still yields its error body, but with success false.
			success = code >= 200 && code < 300;
			// getErrorStream can return null when the server sent no body, and then body stays
			// null.
			InputStream in = success ? conn.getInputStream() : conn.getErrorStream();
			if (in != null) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// read returns -1 at end of stream, which ends the loop.
				for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
				in.close();
				body = bytes.toString("UTF-8");
			}
			conn.disconnect();
		} catch (Exception e) {
			success = false;
			PatcherLog.error("sssapi_player", url, e);
		}
		// The callback runs on the executor thread, after the connection has closed or the failure
		// has been logged.
		if (callback != null) {
			callback.onResult(success, body);
		}
	}
}
