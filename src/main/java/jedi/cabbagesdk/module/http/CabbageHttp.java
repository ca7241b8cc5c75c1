/*
 * Sends HTTP requests on an AsyncTask and hands the outcome to a CabbageSDKCallback from
 * onPostExecute, which runs on the main thread. sendPost and sendGet each build a new
 * HttpRequestMethod and execute it with one URL. doInBackground opens the connection, writes a
 * body for POST, reads the body only on status 200, and records the status and any exception text
 * in task fields. onPostExecute reads those fields and parses the body as JSON; its "code" chooses
 * between the success and failure callbacks. dataFormat and encode build the POST body as
 * URL-encoded name=value pairs joined by "&".
 */
package jedi.cabbagesdk.module.http;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import jedi.cabbagesdk.module.callback.CabbageSDKCallback;
import jedi.cabbagesdk.module.conf.CabbageConf;
import jedi.cabbagesdk.module.util.CabbageLog;
import jedi.cabbagesdk.module.util.CabbageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CabbageHttp
{

	public CabbageHttp()
	{

	}

	//  http实现方法
	public void sendPost(final String url,List<CabbageKVP> params,CabbageSDKCallback cabbageSDKCallback)
	{
		// A new task is made per call because an AsyncTask instance can be executed only once;
		// execute() queues it on AsyncTask's default executor.
		new HttpRequestMethod(params,cabbageSDKCallback).execute(url);
	}

	/**
	 * A requestMode other than 1 sends the task down the POST path with no params, so dataFormat
	 * throws on the null list and the request is reported as a failure with code -1.
	 */
	public void sendGet(final String url,String params,int  requestMode,CabbageSDKCallback cabbageSDKCallback)
	{
		// The query string is appended as given. It is not encoded here, and an empty params
		// still leaves a trailing "?".
		new HttpRequestMethod(cabbageSDKCallback,requestMode).execute(url+"?"+params);
	}

	/**
	 * The GET path is taken only when requestMode equals GET_MODE (1). Any other value sends a
	 * POST built from params.
	 */
	private class  HttpRequestMethod extends AsyncTask<String,Integer,String>
	{
		private List<CabbageKVP> params;
		private CabbageSDKCallback callback;
		/**
		 * Starts at 200 and is overwritten with the response status, or with -1 when anything in
		 * doInBackground throws.
		 */
		private int resultCode =HttpURLConnection.HTTP_OK;
		/**
		 * Set only when an exception is caught; otherwise onPostExecute builds the message from
		 * the status.
		 */
		private String failMsg;
		private int requestMode =0;
		private  int GET_MODE =1;
		public HttpRequestMethod (List<CabbageKVP> params ,CabbageSDKCallback callback){
			this.params = params;
			this.callback = callback;
		}
		public HttpRequestMethod (CabbageSDKCallback callback,int  requestMode){
			this.callback = callback;
			this.requestMode = requestMode;
		}
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String...urls)
		{
			HttpURLConnection conn = null;
			InputStream reader = null;
			String ret = null;
			try{
				// A malformed URL throws here and takes the catch path.
				URL url = new URL(urls[0]);
				CabbageLog.debug("JEDI_XCC","url ="+url);
				conn = (HttpURLConnection)url.openConnection();
				if(requestMode!= GET_MODE){

					// setDoOutput(true) must come before getOutputStream(), which needs output
					// enabled.
					conn.setDoOutput(true);
					conn.setUseCaches(false);
					conn.setRequestProperty("Content-type", "application/json");
					conn.setRequestMethod("POST");
					// The body is dataFormat's output, e.g. pairs ("a","x y") and ("b",null) give
					// "a=x+y&b=".
					byte[] jsonBytes = dataFormat(params,"UTF-8").getBytes();
					conn.getOutputStream().write(jsonBytes);
				}

				conn.setConnectTimeout(CabbageConf.MAX_HTTP_CONNECTION_TIME);
				conn.setReadTimeout(CabbageConf.MAX_HTTP_CONNECTION_TIME);
				conn.connect();

				// A status other than 200 leaves ret null, so onPostExecute reports a failure such
				// as "HTTP 404".
				resultCode = conn.getResponseCode();
				if(resultCode == HttpURLConnection.HTTP_OK)
				{
					reader = conn.getInputStream();
					ret = CabbageUtil.inputStreamToString(reader);
				}
				requestMode = 0;
			} catch (Exception e){
				e.printStackTrace();
				resultCode = -1;
				failMsg = String.valueOf(e);
			}finally {
				// The finally block closes the stream and disconnects on both the success and the
				// exception path.
				if(reader!=null){
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
			return ret;
		}

		@Override
		protected void onPostExecute(String s)
		{
			// A null result, from a failure or a non-200 status, reaches the callback as a failure
			// with that status, or -1 when the request threw, as its code.
			if(s==null){
				JSONObject fail = new JSONObject();
				try {
					fail.put("code", resultCode);
					fail.put("msg", failMsg != null ? failMsg : "HTTP " + resultCode);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callback.onResult(" HTTP_REQUEST_FAIL", fail);
				return;
			}

			int code = 0;
			String msg = "";

			CabbageLog.debug("HttpResponseResule:"+s);
			JSONObject jsonObject =new JSONObject();

			try
			{
				code = new JSONObject(s).getInt("code");
				msg = new JSONObject(s).getString("msg");
				// A "code" of 0 counts as success: the raw body is forwarded under "content" with
				// "result" 0; any other code forwards that code and "msg".
				if(code ==0){
					jsonObject.put("result",0);
					jsonObject.put("content",s);
					callback.onResult("HTTP_REQUEST_SUCCESS",jsonObject);
				}else {
					jsonObject.put("code",code);
					jsonObject.put("msg",msg);
					callback.onResult(" HTTP_REQUEST_FAIL",jsonObject);
				}
			}
			catch(JSONException e)
			{
				// A body that is not JSON, or has no int "code" or string "msg", ends here and no
				// callback is made.
				e.printStackTrace();
			}
		}


	}

	//  将参数进行编码
	public static String dataFormat(List<? extends CabbageKVP> params, String encode){

		// Pairs are encoded in list order; an empty list yields "".
		StringBuilder sb = new StringBuilder();
		for(CabbageKVP kvp :params){
			String name =encode(kvp.getKeyName(),encode);
			Object rawValue =kvp.getKeyValue();
			String value = String.valueOf(rawValue);
			// A null value becomes an empty value, so ("b", null) gives "b=".
			if(rawValue!=null){
				 value =encode(value,encode);
			}else {
				value ="";
			}
			// "&" is added only between pairs, never before the first.
			if(sb.length()>0){
				sb.append("&");
			}
			sb.append(name);
			sb.append("=");
			sb.append(value);
		}

		CabbageLog.debug("JEDI_XCC","HttpRequest Data format :"+sb.toString());

		return sb.toString();
	}

	private static String encode(String data,String encode){
		try {
			// A null charset name falls back to ISO-8859-1; URLEncoder turns a space into "+" and
			// other unsafe bytes into %XX.
			return URLEncoder.encode(data,encode==null?"ISO-8859-1":encode);
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name surfaces as an unchecked IllegalArgumentException, which
			// doInBackground catches as a failed request.
			throw new IllegalArgumentException(e);
		}
	}


}
