/*
 * Runs a phone-number sign-in screen in two network steps. Tapping get-code sends the phone number
 * to user_login on a background thread and starts a 60-second resend countdown. The reply stores a
 * session in a field and may reveal the invite-code row. Submitting sends that session, the typed
 * code and the invite code to user_check_rand. On success the returned session, user name and any
 * address are written to shared preferences and the activity finishes with RESULT_OK. Both
 * requests are signed with an uppercase MD5 of the private key followed by the encoded parameters,
 * and each worker thread reports back only through the login_ui handler.
 */
package cn.altelio.uboss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONObject;

/*
 * 登录
 */
public class Login extends ActionBarActivity{
	
	/**
	 * Read from the "ubossv2data" preferences in onCreate, and the start of every request
	 * signature.
	 */
	private String private_key = null;
	private String app_id = null;
	/**
	 * Session from the code request, written by the get_capAPI worker thread; the code watcher
	 * keeps submit disabled while it is null, and login_check_rand sends it back.
	 */
	private String session = null;
	/**
	 * Session granted after a successful code check, saved to preferences under "session".
	 */
	private String session_login = null;
    private String user_name = null;
	private String protocol;
    private String host;
    private String port;
	private SharedPreferences mySharedPreferences;	
    /**
     * Resend countdown, created on each code request; the handler also cancels it after a network
     * failure.
     */
    private TimeCount time;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		//设置字体大小失效问题
		Resources resource=this.getResources(); 
	    // Pins the font scale to 1 so the system font-size setting does not resize this layout.
	    Configuration config=resource.getConfiguration(); 
	    config.fontScale=1; 
	    resource.updateConfiguration(config, resource.getDisplayMetrics()); 
		
		actionBar.hide();
		setContentView(R.layout.activity_login2);
		mySharedPreferences = getSharedPreferences("ubossv2data",
		        MODE_PRIVATE);
		private_key = mySharedPreferences.getString("private_key", null);
		app_id = mySharedPreferences.getString("app_id", null);
		// Without both values no request can be signed, so the screen is finished.
		if(private_key==null || app_id==null) finish();
		Intent intent = getIntent();
	    protocol = intent.getStringExtra("protocol");
	    host = intent.getStringExtra("host");
	    port = intent.getStringExtra("port");
	    
	    findViewById(R.id.login_protocol).setVisibility(View.INVISIBLE);
	    
	    ((EditText)findViewById(R.id.login_phone)).addTextChangedListener(new myTextWatcher((ImageButton)findViewById(R.id.login_remove_phone),1));
	    ((EditText)findViewById(R.id.login_CAPTCHA)).addTextChangedListener(new myTextWatcher((ImageButton)findViewById(R.id.login_remove_CAPTCHA),0));
	}
	/**
	 * Enables an action button by field length: type 1 watches the phone field and drives the
	 * get-code button, type 0 watches the code field and drives the submit button, and wipe_out
	 * (the field's clear button) shows whenever the field is non-empty.
	 */
	class myTextWatcher implements TextWatcher {
		ImageButton wipe_out;
		int type;
		public myTextWatcher(ImageButton button,int type)
		{
			wipe_out=button;
			this.type=type;
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			Button get_cap;
				
			if(type==1)
			{
			get_cap=(Button)findViewById(R.id.login_get_CAPTCHA);
			}
			else
			{
				get_cap=(Button)findViewById(R.id.login_ok);
			}
			
			if(s.length()>0)
			{
				wipe_out.setVisibility(View.VISIBLE);
				// Example: an 11-character phone number enables get-code, while 10 or 12
				// characters leave it grey and unclickable.
				if(type==1&&s.length()==11)
				{
					get_cap.setClickable(true);
					get_cap.setBackgroundResource(R.drawable.radius_rectangle);
				}
				else if(type==0&&s.length()==4&&session!=null)
				{
					// A 4-character code enables submit only once a session has arrived, so typing
					// before the code request answers leaves it disabled.
					get_cap.setClickable(true);
					get_cap.setBackgroundResource(R.drawable.radius_rectangle);
				}
				else
				{
					get_cap.setClickable(false);
					get_cap.setBackgroundResource(R.drawable.radius_rectangle_gray);
				}
			}
			else
			{
				// An empty field hides the clear button and disables the action button for either
				// type.
				wipe_out.setVisibility(View.INVISIBLE);
				get_cap.setClickable(false);
				get_cap.setBackgroundResource(R.drawable.radius_rectangle_gray);
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_login, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public void back(View v)
	{
		finish();
	}

	public void login_remove_phone(View v)
	{
		((EditText)findViewById(R.id.login_phone)).setText(null);
	}
	public void login_remove_CAPTHA(View v)
	{
		((EditText)findViewById(R.id.login_CAPTCHA)).setText(null);
	}
	public void login_remove_invite_code(View v)
	{
		((EditText)findViewById(R.id.login_invite_code)).setText(null);
	}
	/**
	 * The request runs off the UI thread, while the countdown starts at once whatever the outcome,
	 * locking the button until it finishes or the handler resets it.
	 */
	public void login_get_CAPTCHA(View v)
	{
		new Thread(new Runnable() {
			public void run() {
				get_capAPI(((EditText)findViewById(R.id.login_phone)).getText().toString());
			}
		}).start();
		// 60000 ms in 1000 ms steps; each tick labels whole seconds by integer division, so 59999
		// ms left shows 59.
		time = new TimeCount(60000, 1000);
		time.start();
	}		
	/**
	 * Greys and locks the get-code button on every tick and restores it with its original label
	 * when done.
	 */
	class TimeCount extends CountDownTimer {  
        public TimeCount(long millisInFuture, long countDownInterval) {  
            super(millisInFuture, countDownInterval);
        }  
  
        @Override  
        public void onFinish() {
            Button get_cap=(Button)findViewById(R.id.login_get_CAPTCHA);
            get_cap.setBackgroundResource(R.drawable.radius_rectangle);
            get_cap.setClickable(true);
            get_cap.setText("获取验证码");
        }  
  
        @Override  
        public void onTick(long millisUntilFinished) {  
        	Button get_cap=(Button)findViewById(R.id.login_get_CAPTCHA);
            get_cap.setBackgroundResource(R.drawable.radius_rectangle_gray);
            get_cap.setClickable(false);
            get_cap.setText(millisUntilFinished/1000+"秒后重发");
        }
	}
	/**
	 * Message codes: 1 carries the login result from login_check_rand, 0 the register flag from
	 * get_capAPI, and -1 any exception from either; the progress view is hidden first in every
	 * case.
	 */
	Handler login_ui = new Handler() {  
        public void handleMessage(Message msg) {  
        	findViewById(R.id.login_ing).setVisibility(View.GONE);
        	if(msg.what==1)
        	{
        		Bundle data = msg.getData();
        		// Values travel as strings, so the flag is compared as the text "true"; success
        		// shows the message and then returns RESULT_OK.
        		if(data.get("login").toString().equals("true"))
                {
                    Toast toast=Toast.makeText(getApplicationContext(),data.get("login_msg").toString(),Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                    exit();
                }
        		else
                {
                    Toast toast=Toast.makeText(getApplicationContext(),data.get("login_msg").toString(),Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
        	}
        	else if(msg.what==0)
        	{
        		Bundle data = msg.getData();
        		// A register value of "false" reveals the invite-code row; any other value leaves
        		// it unchanged.
        		if(data.get("register").toString().equals("false"))
        		{
        		((LinearLayout)findViewById(R.id.login_invite_desk)).setVisibility(View.VISIBLE);
        		}
        	}
        	else if(msg.what==-1)
        	{
        		// Cancelling the timer and calling onFinish re-enables the resend button at once, so
        		// the user can retry.
        		time.cancel();
        		time.onFinish();
                Toast toast=Toast.makeText(getApplicationContext(),"网络异常".toString(),Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
        	}
        }  
	};
	
	public void exit()
	{
		Intent mintent = new Intent();
		// RESULT_OK with an empty intent tells the caller the sign-in succeeded; the session
		// itself is already in preferences.
		setResult(RESULT_OK, mintent);
		finish();
	}
	
	public void login_submit(View v)
	{
		// The progress view shown here is hidden by login_ui whichever message comes back.
		findViewById(R.id.login_ing).setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			public void run() {
				login_check_rand(((EditText)findViewById(R.id.login_CAPTCHA)).getText().toString(),((EditText)findViewById(R.id.login_invite_code)).getText().toString());
			}
		}).start();
	}
	
	/**
	 * Builds a 10-character nonce from a 36-symbol alphabet with SecureRandom, sent as the
	 * "secret" parameter and folded into the signature.
	 */
	public static String getRandomString() {
        String KeyString = "abcdefghijklmnopqrstuvwxyz0123456789";        
        Random random = new SecureRandom();        
        StringBuffer sb = new StringBuffer();        
        for (int i = 0; i < 10; i++) {             
                int number = random.nextInt(KeyString.length());            
                sb.append(KeyString.charAt(number));        
        }
        return sb.toString();
	}
	
	/**
	 * Returns 32 uppercase hex characters, two per digest byte, or null if MD5 or UTF-8 is
	 * unavailable.
	 */
	public static String stringToMD5(String plainText) {  
	    byte[] secretBytes = null;  
	    try {  
	        secretBytes = MessageDigest.getInstance("MD5").digest(  
	                plainText.getBytes("UTF-8"));  
	    } catch (NoSuchAlgorithmException e) {  
	        
	        e.printStackTrace();  
	        return null;
	    } catch (UnsupportedEncodingException e) {  
	        e.printStackTrace();  
	        return null;
	    }  
	    StringBuilder md5code = new StringBuilder(2 * secretBytes.length);  
	    for (byte b : secretBytes) {  
	        // Masking makes the byte 0..255, e.g. byte -1 becomes 255 and "ff", and 10 becomes
	        // "0a" through the zero pad.
	        int bi = b & 0xff;   
	        if (bi < 16) {  
	            md5code.append("0");   
	        }  
	        md5code.append(Integer.toHexString(bi));  
	    }  
	    return md5code.toString().toUpperCase();
	}
	
	private void get_capAPI(String number) {
		try {
		String app_id_url = URLEncoder.encode(app_id,"UTF-8");
		String number_u = URLEncoder.encode(number,"UTF-8");
		String secret_u = URLEncoder.encode(getRandomString(),"UTF-8");
		// Signs the already URL-encoded values in the order private_key, app_id, number, secret,
		// so the server has to join them the same way.
		String sign = URLEncoder.encode(stringToMD5(private_key + app_id_url+ number_u + secret_u),"UTF-8");
		String param = "app_id=" + app_id_url + "&number=" + number_u + "&secret=" + secret_u
				+ "&sign=" + sign;
		String url = protocol+"://" + host + ":" + port + "/app/user_login";
		NetAPI locate_shop = new NetAPI(url, param);
		JSONObject data = locate_shop.getDataFromApi();
		// Only ret "0" posts a message; any other ret sends nothing, so the countdown keeps
		// running.
		if (data.getString("ret").equals("0")) {
			data = data.getJSONObject("data");
			session = data.getString("session");
			// The phone number is kept so a later successful login can save it as "username".
			user_name = number;
			Message login_message = login_ui.obtainMessage();
            login_message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putString("register", data.getString("register"));
            login_message.setData(bundle);
            login_ui.sendMessage(login_message);
		} 
		}catch(Exception e){
			// Any exception here, including a missing JSON field, becomes message -1, which resets
			// the countdown and shows a network-error toast.
			login_ui.sendMessage(login_ui.obtainMessage(-1));
		}
	}
	private void login_check_rand(String rand,String invitation) {
		try {
		String app_id_url = URLEncoder.encode(app_id,"UTF-8");
		String session_u = URLEncoder.encode(session,"UTF-8");
		String rand_u = URLEncoder.encode(rand,"UTF-8");
		String param;
		String sign;
		// With an invitation, its encoded value is appended to the signed string and sent as an
		// extra parameter after sign.
		if(invitation==null)
		{
		sign = URLEncoder.encode(stringToMD5(private_key + app_id_url + session_u + rand_u),"UTF-8");
		param = "app_id=" + app_id_url + "&session=" + session_u + "&rand=" + rand_u
				+ "&sign=" + sign;
		}
		else{
			String invitation_u = URLEncoder.encode(invitation,"UTF-8");
			sign = URLEncoder.encode(stringToMD5(private_key + app_id_url + session_u + rand_u+invitation_u),"UTF-8");
			param = "app_id=" + app_id_url + "&session=" + session_u + "&rand=" + rand_u
					+ "&sign=" + sign +"&invitation="+invitation_u;
		}
		String url = protocol+"://" + host + ":" + port + "/app/user_check_rand";
		NetAPI check_rand = new NetAPI(url, param);
		JSONObject data = check_rand.getDataFromApi();
		String login_msg;
		// ret "0" means the server answered; the login field inside data still decides success.
		if (data.getString("ret").equals("0")) {
			data = data.getJSONObject("data");
			String login = data.getString("login");
			Message login_message = login_ui.obtainMessage();
            login_message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("login", login);
			if(login.equals("true"))
			{
				session_login = data.getString("session");
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                editor.putString("session",session_login);
                editor.putString("username",user_name);
                JSONObject address = data.getJSONObject("addr");
                // Address keys are written only when the returned addr object has an id; otherwise
                // earlier stored address values stay as they were.
                if(address.has("id"))
                {
                    editor.putString("addrid", address.getString("id"));
                    editor.putString("addrname", address.getString("name"));
                    editor.putString("addrtel", address.getString("tel"));
                    editor.putString("addraddr", address.getString("addr"));
                }
                // commit writes synchronously, so the preferences are saved before the handler
                // finishes the activity.
                editor.commit();
                login_msg = "登录成功";
			}
			else
			{
				login_msg = "登录失败";
			}
            bundle.putString("login_msg", login_msg);
            login_message.setData(bundle);
            login_ui.sendMessage(login_message);
		} 
		else if (data.getString("ret").equals("-5")) {
			Message login_message = login_ui.obtainMessage();
            login_message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("login", "false");
            login_msg = "验证码错误";
            bundle.putString("login_msg", login_msg);
            login_message.setData(bundle);
            login_ui.sendMessage(login_message);
		} 
		else {
			Message login_message = login_ui.obtainMessage();
            login_message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("login", "false");
            bundle.putString("login_msg", "登录失败");
            login_message.setData(bundle);
            login_ui.sendMessage(login_message);
		}
		}catch(Exception e){
			login_ui.sendMessage(login_ui.obtainMessage(-1));
		}
	}

}
