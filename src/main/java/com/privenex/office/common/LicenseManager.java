/*
 * Decides whether the viewer engine holds a valid license and, when it does not, fetches one from
 * a license server and stores it in the app's private files. checkLicense reads the stored key and
 * asks EvInterface to check it. It then either reports a status at once, or shows a progress
 * dialog, takes the engine's encrypted data and starts a StatusPoller thread. The server exchange
 * branches on the stage field: 0 fetches a base code whose SHA-256 hex becomes authToken, 1 sends
 * that token with the session cookie, and 2 posts the encrypted data and saves the returned key.
 * Statuses reach the viewer as 2002 messages on the WeakHandler, which onLicenseMessage turns into
 * DocumentViewer.showResult calls.
 */
package com.privenex.office.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener$LicenseKeyListener;
import com.privenex.viewer.DocumentViewer;
import com.branovex.polarisviewersdk.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class LicenseManager implements EvListener$LicenseKeyListener{
	
	/**
	 * Single shared manager; getInstance and getDefaultInstance create it lazily with
	 * double-checked locking on the class.
	 */
	private static LicenseManager instance;
	/**
	 * Static, so each getInstance call replaces the context used by every method, including the
	 * network check and the progress dialog.
	 */
	static Context appContext;
	private DocumentViewer callback = null;
	private String email = null;
	/**
	 * Engine data sent as serialKey at registration; set from IGetEncryptedData in checkLicense or
	 * through OnGetEncryptedData, and registerLicense gives 10002 while it is null.
	 */
	private String	encryptedData 	= null;
	/**
	 * Lowercase hex SHA-256 of the server's base code, computed in stage 0 and sent as the
	 * Infra-Auth header in stage 1 and at registration.
	 */
	private String	authToken 		= null;
	ProgressDialog progressDialog;
	
	// 0 = inBasecodeRequest / 1 = InAuthentication
	// 2 = ReceiveLicenseKeyResponse
	int stage = 0;
		
	//Session Id
	private String	sessionCookie 	= null;
	
	/**
	 * Receives the 2002 status messages and the ErrorToast and EmptyTask objects posted by the
	 * network methods.
	 */
	private WeakHandler handler = new WeakHandler(this);
	
	/**
	 * Stores the given context before returning the instance, so the context set at the first call
	 * decides whether the constructor can create the license folder.
	 */
	public static LicenseManager getInstance(Context context)
	{
		appContext = context;
		// 조건 1: 인스턴스가 생성되어 있지 않을 때 다음 작업을 수행한다.
	    if(instance == null)
	    {
	        synchronized(LicenseManager.class)
	        {
	            // 조건 2: 인스턴스가 생성되어 있지 않을 때, 그러니까 걔가 혹시 두개 호출 될까바 동기화를 걸은것이기 때문에
	        	// 조건 1이 유효할 때만 객체를 생성한다.
	        	if(instance == null)
	                instance = new LicenseManager();
	        }
	    }
	 
	    return instance;
	}
	
	/**
	 * Unlike getInstance, leaves the stored context untouched; if called first, the constructor
	 * runs with whatever context is set, possibly null, and then no license folder is created.
	 */
	public static LicenseManager getDefaultInstance()
	{
		// 조건 1: 인스턴스가 생성되어 있지 않을 때 다음 작업을 수행한다.
	    if(instance == null)
	    {
	        synchronized(LicenseManager.class)
	        {
	            // 조건 2: 인스턴스가 생성되어 있지 않을 때, 그러니까 걔가 혹시 두개 호출 될까바 동기화를 걸은것이기 때문에
	        	// 조건 1이 유효할 때만 객체를 생성한다.
	        	if(instance == null)
	                instance = new LicenseManager();
	        }
	    }
	 
	    return instance;
	}
	
	/**
	 * Constructor of Private
	 */
	private LicenseManager()
	{
		// Called for its side effect of creating the license folder when a context is set; the
		// returned path is discarded.
		getLicenseFilePath();
	}
	
	/**
	 * Does nothing until setCallback has supplied a viewer. A missing key file leaves the check
	 * result at 0, which falls to the last branch and goes online.
	 */
	public void checkLicense() {
		
		if(callback == null) {
			return;
		}
		
		int nCheckLicense = 0;
		String strLicense = readLicenseKey();
		if (strLicense != null) {
			nCheckLicense = EvInterface.getInterface().ICheckLicense(strLicense);
		}
		
		// A result of 2 is reported as is, with no server contact.
		if (nCheckLicense == 2) {
			sendLicenseMessage(nCheckLicense, 0);
		} else if(nCheckLicense == 3 ){
			
			// Result 3 needs a network: with no active network, one not connected, or one of a
			// type other than mobile, Wi-Fi or Ethernet, status 6 is sent instead of contacting
			// the server.
			ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (	info == null ||
					(info.getType() != ConnectivityManager.TYPE_MOBILE && info.getType() != ConnectivityManager.TYPE_WIFI && info.getType() != ConnectivityManager.TYPE_ETHERNET ) ||
					!info.isConnected() ) {
				sendLicenseMessage(6, 0);
			} else {
				progressDialog = new ProgressDialog(appContext);
				progressDialog.setMessage(appContext.getString(R.string.license_checking));
				progressDialog.show();
				
				// The encrypted data is captured before the thread starts so registerLicense has
				// something to post.
				encryptedData = EvInterface.getInterface().IGetEncryptedData();
				StatusPoller poller = new StatusPoller(this);
				new Thread( poller ).start();
			}
			
		} else {
			progressDialog = new ProgressDialog(appContext);
			progressDialog.setMessage(appContext.getString(R.string.license_checking));
			progressDialog.show();
			
			encryptedData = EvInterface.getInterface().IGetEncryptedData();
			StatusPoller poller = new StatusPoller(this);
			new Thread( poller ).start();
		}
	}
	
	public void setCallback(DocumentViewer callback) {
		this.callback = callback;
	}
	
	public void setEmail(String email)
	{
		this.email = email;
	}
	
	public String getEmail()
	{
		return email;
	}
	
	/**
	 * Packs the status into arg1 and the extra value into arg2 under what 2002, the only code
	 * onLicenseMessage handles.
	 */
	void sendLicenseMessage(int what, int arg1) {
		Message msg = new Message();
		msg.what = 2002;
		msg.arg1 = what;
		msg.arg2 = arg1;
		handler.sendMessage(msg);
	}
	
	static void notifyLicenseStatus(LicenseManager lm, int what, int arg1) {
		lm.sendLicenseMessage(what, arg1);
	}
	
	/**
	 * Returns filesDir/license/licensekey.dat whether or not the file exists, creating the license
	 * folder when it is missing; returns null without a context.
	 */
	private String getLicenseFilePath() {
		
		if(appContext != null) {
			String filepath = appContext.getFilesDir().getPath();
			filepath += "/license/licensekey.dat";
			File file = new File(filepath);
			if(file.exists()) {
				return filepath;
			} else if(!file.getParentFile().exists()) {				
				file.getParentFile().mkdirs();
			}
			
			return filepath;
		}
		
		return null;
	}
	
	/**
	 * Reads the whole file and returns the text after the first underscore, undoing the
	 * LICENSE_FORMAT prefix: "licenseKey_ABC" yields "ABC". Without an underscore, indexOf gives
	 * -1 and the full text is returned. Returns null when there is no context, no file or a read
	 * error.
	 */
	public String readLicenseKey() {
		String filepath = getLicenseFilePath();
		if(filepath != null) {
			File file = new File(filepath);
			if(file.exists()) {
				byte[] data = new byte[(int)file.length()];
				FileInputStream fis = null;
				
				try {
					fis = new FileInputStream(file);
					if(fis.read(data) == -1) {
						return null;
					}
				} catch(Exception e) {
					e.printStackTrace();
					return null;
				} finally {
					try {
						if(fis != null) {
							fis.close();
						}
					} catch(IOException e) {
						e.printStackTrace();
					}
				}
				
				// Decoded with the platform default charset, the same one lic.getBytes() uses when
				// the file is written.
				String dataStr = new String(data);
				int idx = dataStr.indexOf("_");
				return dataStr.substring(idx+1);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	/**
	 * Wraps each map entry as a URL-encoded element inside deviceinfo, in the Hashtable's
	 * unspecified key order; {serialKey=a b} gives
	 * <deviceinfo><serialKey>a+b</serialKey></deviceinfo>.
	 */
	private String buildDeviceInfoXml(Hashtable<String, String> map) throws UnsupportedEncodingException
	{
		Enumeration<String> keys = map.keys();
		StringBuffer xml = new StringBuffer();
		
		xml.append("<deviceinfo>");
		while(keys.hasMoreElements())
		{
			String key = keys.nextElement();			
			xml.append("<").append(java.net.URLEncoder.encode(key, "UTF-8")).append(">")
			.append(java.net.URLEncoder.encode(map.get(key), "UTF-8"))
			.append("</").append(java.net.URLEncoder.encode(key, "UTF-8")).append(">");
		}
		xml.append("</deviceinfo>");
		
		return xml.toString();
	}
	/**
	 * Runs one GET for stage 0 (base code) or stage 1 (authentication), reads the UTF-8 body and
	 * returns parseLicenseResponse's code for it. Any failure, including a status other than 200,
	 * posts an ErrorToast and throws a new exception, which loadLicenseStatus turns into 10002.
	 */
	private int requestLicenseServer() throws Exception
	{
		HttpURLConnection connection = null;
		StringBuilder response;
		try
		{
			String url = null;
			if( stage == 0 )
			{			
				url = "https://api.license-service.example/basecode";			
			}
			else if( stage == 1 )
			{			
				url = "https://api.license-service.example/auth"; 			
			}
			
			URL connectURL = new URL(url);
			
			
			if(connectURL.getProtocol().toLowerCase(Locale.getDefault()).equals("https"))
				connection = (HttpsURLConnection)connectURL.openConnection();
			else
				connection = (HttpURLConnection)connectURL.openConnection();
			
			// Ten-second connect and read limits bound how long the background thread waits.
			connection.setReadTimeout(10000);
			connection.setConnectTimeout(10000);
			connection.setUseCaches(false);			
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.setRequestProperty("Accept", "application/xml");
			
			if( stage == 0 )
			{
				// Stage 0 keeps the Set-Cookie header so later requests carry the same session.
				sessionCookie = connection.getHeaderField("Set-Cookie");
			}
			
			if( stage == 1 )
			{
				if(sessionCookie != null && sessionCookie.compareTo("JSESSIONID")>=0){
					connection.setRequestProperty("Cookie", sessionCookie);
				}
				// authToken comes from the stage 0 parse, so stage 1 depends on a successful stage
				// 0 on this instance.
				connection.setRequestProperty("Infra-Auth", authToken);
				connection.setRequestProperty("NewAuth", "true");
			}
			
			int resCode = connection.getResponseCode();
			if( resCode != HttpURLConnection.HTTP_OK )
				throw new Exception();
			
			final int BUFFER_LEN=4096;
			char[] tempBuffer = new char[BUFFER_LEN];
			int rcvLen;
			
			response = new StringBuilder();
			
			BufferedReader ins = new BufferedReader(new InputStreamReader( connection.getInputStream() , "UTF-8" ));
			while ((rcvLen = ins.read(tempBuffer)) != -1)
			{
				response.append(tempBuffer, 0, rcvLen);
			}
			ins.close();
		}
		catch (Exception e)
		{
			handler.post(new ErrorToast(this, e));
			throw new Exception(e.toString());
		}
		String responseText = response.toString();
		connection.disconnect();
		return parseLicenseResponse( responseText );
	}

	/**
	 * Posts the XML from buildDeviceInfoXml with the auth token and session cookie and returns the
	 * raw response body. On failure an EmptyTask is posted and a new exception is thrown; the
	 * finally block disconnects whenever a connection was opened.
	 */
	private String postRegistration(String data) throws Exception
	{
		int resCode;
		HttpURLConnection connection = null;
		BufferedReader reader;
		StringBuilder serverMessage = new StringBuilder();
		try
		{			
			String url = "https://api.license-service.example/regist";
			URL connectURL = new URL(url);
			
			if(connectURL.getProtocol().toLowerCase(Locale.getDefault()).equals("https"))
				connection = (HttpsURLConnection)connectURL.openConnection();
			else
				connection = (HttpURLConnection)connectURL.openConnection();
			
			connection.setReadTimeout(10000);
			connection.setConnectTimeout(10000);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestMethod("POST");
			connection.setDoInput(true);
			connection.setRequestProperty("Content-type","application/xml");
			connection.setRequestProperty("Accept","application/xml");
			connection.setRequestProperty("Infra-Auth", authToken);
			
			if(sessionCookie != null && sessionCookie.compareTo("JSESSIONID")>=0){
				connection.setRequestProperty("Cookie", sessionCookie);
			}
			
			// The body is written and the stream closed before getResponseCode, which completes
			// the request.
			PrintWriter out = new PrintWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
			out.write(data);
			out.flush();
			out.close();

			resCode = connection.getResponseCode();
			if( resCode != HttpURLConnection.HTTP_OK )
				throw new Exception();
			
			final int BUFFER_LEN=4096;
			char[] tempBuffer = new char[BUFFER_LEN];
			int rcvLen;
			
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),"UTF-8"));
			
			while((rcvLen = reader.read(tempBuffer)) != -1)
			{
				serverMessage.append(tempBuffer, 0, rcvLen);
			}
			reader.close();
		}
		catch( Exception e )
		{
			handler.post(new EmptyTask(this, e));
			throw new Exception( e.toString() );
			
		}
		finally
		{
			if( connection != null )
				connection.disconnect();
		}
		
		return serverMessage.toString();
	}	 
	/**
	 * Copies the texts of result, resultMessage, baseCode and licenseKey into StatusInfo's detail,
	 * title, summary and description; serviceCode is read and dropped. Returns 10002 for an empty
	 * body or a missing result, the server's code when it is not 1000, and otherwise 10001 after
	 * the stage-specific work.
	 */
	private int parseLicenseResponse(String response)
	{
		if( response == null || response.equals("") )
			return 10002;
		
		
		StatusInfo info = null;
		
		try
		{
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xmlParser = factory.newPullParser();
			InputStream is = new ByteArrayInputStream( response.getBytes("utf-8"));
			xmlParser.setInput( is, "utf-8" );
			
			int eventType = xmlParser.getEventType();
			
			info = new StatusInfo(this);
			
			while( eventType != XmlPullParser.END_DOCUMENT )
			{
				if( eventType == XmlPullParser.START_TAG )
				{
					// a tag without text continues from the parser's current event
					if( xmlParser.getName().equals("result") )
					{
						if( xmlParser.next() != xmlParser.TEXT)
							continue;
						info.detail = xmlParser.getText();						
					}
					else if( xmlParser.getName().equals("resultMessage") )
					{
						if( xmlParser.next() != xmlParser.TEXT)
							continue;
						info.title = xmlParser.getText();
					}
					else if( xmlParser.getName().equals("baseCode") )
					{
						if( xmlParser.next() != xmlParser.TEXT)
							continue;
						info.summary = xmlParser.getText();
					}
					else if( xmlParser.getName().equals("licenseKey") )
					{
						if( xmlParser.next() != xmlParser.TEXT)
							continue;
						info.description = xmlParser.getText();				
					}
					else if( xmlParser.getName().equals("serviceCode") )
					{
						if( xmlParser.next() != xmlParser.TEXT)
							continue;
						xmlParser.getText();				
					}				
				}
				eventType = xmlParser.next();
			}
			
		}
		catch( Exception e )
		{
			e.printStackTrace();
			info = null;
		}
		
		if ( TextUtils.isEmpty(info.detail) )
			return 10002;
		
		int status = Integer.valueOf( info.detail );
		
		if( status != 1000 )
		{			
			if( !TextUtils.isEmpty(info.title) )
			{
			}
			return status;
		}
		
		// Stage 0 turns the base code into the token: each digest byte becomes two lowercase hex
		// digits, padded so 0x0A gives "0a", giving 64 characters from the 32-byte digest.
		if( stage == 0 )
		{
			// SHA-256
			MessageDigest md = null;
			StringBuffer buffer = null;
			try
			{
				md = MessageDigest.getInstance("SHA-256");
				byte[] digest = md.digest(info.summary.getBytes("UTF-8"));
				
				buffer = new StringBuffer();
				for( int i = 0; i < digest.length; i++)
				{
					String tmp = Integer.toHexString(digest[i] & 0xFF); 
					if (tmp.length() == 1) {
					   buffer.append('0'); 
					}
					buffer.append(tmp);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			authToken = buffer.toString();
			
			// The base code itself must be exactly 32 characters; the token is already stored
			// before this check.
			if ( info.summary.length() != 32 )
				return 10002;
		}
		
		// Stage 2 checks the new key with the engine, replaces the key file with LICENSE_FORMAT
		// plus the key, and sends the engine's check result as a status message; that send happens
		// even if the file write fails.
		if( stage == 2 )
		{
			String licenseKey = info.description;
			if (TextUtils.isEmpty(licenseKey))
				return 10002; // 에러 코드 임의로 지정
			
			int nLicenseStatus = EvInterface.getInterface().ICheckLicense(licenseKey);
			String lic = LICENSE_FORMAT + licenseKey;
			String filepath = getLicenseFilePath();
			if(filepath != null) {
				File file = new File(filepath);
				if(file.exists()) {
					// The old file is deleted here, and the FileOutputStream below creates it
					// again.
					file.delete();
				} else {
					try {
						file.createNewFile();
					} catch(IOException e) {
						e.printStackTrace();
					}
				}
							
				try {
					FileOutputStream fos = new FileOutputStream(file);
					fos.write(lic.getBytes());
					fos.flush();
					fos.close();
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			
			sendLicenseMessage(nLicenseStatus, 0);
		}
		
		return 10001;
	}

	/**
	 * Ignores messages other than 2002. For 10002 it falls back to the stored key: with none the
	 * viewer gets 5, otherwise the key is checked again and that engine result is used. Results 1
	 * to 6 pass through, any other value such as 10001 is shown as 0, and arg2 is passed on in
	 * each case.
	 */
	static void onLicenseMessage(LicenseManager lm, Message msg) {
		if (msg.what != 2002)
			return;
		
		int status = msg.arg1;
		if (status == 10002)
		{
			if (lm.readLicenseKey() == null)
			{
				if (lm.callback != null) {
					lm.callback.showResult(5, msg.arg2);
				}
				return;
			}
			
			// Read again for the check; if the file is gone by now, status 0 goes to the default
			// branch.
			String license = lm.readLicenseKey();
			if (license != null) {
				status = EvInterface.getInterface().ICheckLicense(license);
			} else {
				status = 0;
			}
		}
		
		switch(status)
		{
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			if (lm.callback != null) {
				lm.callback.showResult(status, msg.arg2);
			}
			break;
			
		default:
			if (lm.callback != null) {
				lm.callback.showResult(0, msg.arg2);
			}
			break;

		}
		
	}

	// Registers the encrypted device data with the license server and returns the result code.
	static int registerLicense(LicenseManager lm)
	{
		int status;
		if(lm.encryptedData != null) {
			// Stage 2 is set before the post so parseLicenseResponse saves the returned key and
			// sends its status.
			lm.stage = 2;
			try
			{
				Hashtable<String, String> map = new Hashtable<String, String>();
				map.put("serialKey", lm.encryptedData);
				// The email field is sent empty; the email set through setEmail is not used here.
				map.put("email_address", "");
				
				String data = lm.buildDeviceInfoXml(map);				
				String resXml = lm.postRegistration(data);
				status = lm.parseLicenseResponse(resXml);
			}
			catch( Exception e )
			{
				e.printStackTrace();
				// Network, XML and encoding failures all become 10002, the code onLicenseMessage
				// answers from the stored key.
				status = 10002;
			}
		} else {
			status = 10002;
		}
		
		return status;

	}
	

	/**
	 * Sets the stage before requesting, since requestLicenseServer and parseLicenseResponse both
	 * branch on it; exceptions become 10002.
	 */
	static int loadLicenseStatus( LicenseManager lm, int stage ) {
		lm.stage = stage;
		int status;
		try {
			status = lm.requestLicenseServer();
		} catch (Exception e) {
			e.printStackTrace();
			status = 10002;
		}
		
		return status;
	}
	
	@Override
	public void OnGetEncryptedData(String encryptedData) {
		this.encryptedData = encryptedData;
	}
	
	/**
	 * Prefix written before the key in the license file; readLicenseKey strips everything up to
	 * its underscore.
	 */
	static final String LICENSE_FORMAT = "licenseKey_";
}
