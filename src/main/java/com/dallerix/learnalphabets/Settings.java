/*
 * Lets the user pick an app display language from a spinner and offers two ways back to
 * MainActivity. Each spinner position from 1 to 42 is tied to one language code: selecting it
 * shows a toast and calls setLocale, which swaps the locale in the shared Resources configuration.
 * The home button always starts MainActivity. The back key starts MainActivity only when the
 * "key_name" entry in the "MyPref" preferences is "false" or missing, and it is always consumed
 * here.
 */
package com.dallerix.learnalphabets;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.Locale;

public class Settings extends Activity {

	/**
	 * Holds the locale most recently applied by setLocale; nothing else in this class writes it.
	 */
	Locale locale;
	Spinner spinner;
	Button homeButton;

	/**
	 * Builds a language-only Locale (no country part) and writes it into the app's Resources
	 * configuration. updateConfiguration gets the current display metrics, so only the locale
	 * changes. Resource lookups made after this call resolve against the new language. Text
	 * already placed in views is not changed by this call.
	 */
	public void setLocale(String lang)
	      {
	          locale = new Locale(lang);
	          Resources res = getResources();
	          DisplayMetrics dm = res.getDisplayMetrics();
	          Configuration conf = res.getConfiguration();
	          conf.locale = locale;
	          res.updateConfiguration(conf, dm);

	      }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, or Android throws; that is why it
		// comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		 
		setContentView(R.layout.settings);
		
		// Spinner positions are matched by index in onItemSelected, so the spinner's entry order
		// and the branches below must stay aligned.
		spinner = findViewById(R.id.spinner1);

		
        // Capture button clicks
         homeButton = findViewById(R.id.button1);
        // Starts a new MainActivity on top of this one; Settings is not finished here, so it stays
        // on the back stack.
        homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Start MainActivity
				Intent myIntent = new Intent(Settings.this,
						MainActivity.class);
				startActivity(myIntent);
			}
		});




		// Position 0, and any position above 42, matches no branch, so there is no toast and no
		// locale change. The spinner's initial callback for its default position 0 therefore
		// leaves the current locale alone.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Every branch has the same shape: the toast uses the spinner's context and
				// setLocale gets the code. For example, position 3 shows the Arabic toast and
				// calls setLocale("ar").
				if(position==1)
				{
					Toast.makeText(parent.getContext(), "You have selected Englsih", Toast.LENGTH_SHORT).show();
					setLocale("en");
				}
				else if(position==2)
				{
					Toast.makeText(parent.getContext(), "You have selected Afrikaans", Toast.LENGTH_SHORT).show();
				    setLocale("af");
				}
				else if(position==3)
				{
					Toast.makeText(parent.getContext(), "You have selected Arabic", Toast.LENGTH_SHORT).show();
					setLocale("ar");
				}
				else if(position==4)
				{
					Toast.makeText(parent.getContext(), "You have selected Belarusian", Toast.LENGTH_SHORT).show();
					setLocale("be");
				}
				else if(position==5)
				{
					Toast.makeText(parent.getContext(), "You have selected Bulgarian", Toast.LENGTH_SHORT).show();
					setLocale("bg");
				}
				else if(position==6)
				{
					Toast.makeText(parent.getContext(), "You have selected Catalan", Toast.LENGTH_SHORT).show();
					setLocale("ca");
				}
				else if(position==7)
				{
					Toast.makeText(parent.getContext(), "You have selected Chinese", Toast.LENGTH_SHORT).show();
					setLocale("zh");
				}
				else if(position==8)
				{
					Toast.makeText(parent.getContext(), "You have selected Croatian", Toast.LENGTH_SHORT).show();
					setLocale("hr");
				}
				else if(position==9)
				{
					Toast.makeText(parent.getContext(), "You have selected Czech", Toast.LENGTH_SHORT).show();
					setLocale("cs");
				}
				else if(position==10)
				{
					Toast.makeText(parent.getContext(), "You have selected Danish", Toast.LENGTH_SHORT).show();
					setLocale("da");
				}
				else if(position==11)
				{
					Toast.makeText(parent.getContext(), "You have selected Dutch", Toast.LENGTH_SHORT).show();
					setLocale("nl");
				}
				else if(position==12)
				{
					Toast.makeText(parent.getContext(), "You have selected Estonian", Toast.LENGTH_SHORT).show();
					setLocale("et");
				}
				else if(position==13)
				{
					Toast.makeText(parent.getContext(), "You have selected Finnish", Toast.LENGTH_SHORT).show();
					setLocale("fi");
				}
				else if(position==14)
				{
					Toast.makeText(parent.getContext(), "You have selected Filipino", Toast.LENGTH_SHORT).show();
					// A three-letter code; Locale accepts it the same way as the two-letter ones.
					setLocale("fil");
				}
				else if(position==15)
				{
					Toast.makeText(parent.getContext(), "You have selected French", Toast.LENGTH_SHORT).show();
					setLocale("fr");
				}
				else if(position==16)
				{
					Toast.makeText(parent.getContext(), "You have selected German", Toast.LENGTH_SHORT).show();
					setLocale("de");
				}
				else if(position==17)
				{
					Toast.makeText(parent.getContext(), "You have selected Greek", Toast.LENGTH_SHORT).show();
					setLocale("el");
				}
				else if(position==18)
				{
					Toast.makeText(parent.getContext(), "You have selected Hindi", Toast.LENGTH_SHORT).show();
					setLocale("hi");
				}
				else if(position==19)
				{
					Toast.makeText(parent.getContext(), "You have selected Hungarian", Toast.LENGTH_SHORT).show();
					setLocale("hu");
				}
				else if(position==20)
				{
					Toast.makeText(parent.getContext(), "You have selected Hebrew", Toast.LENGTH_SHORT).show();
					// The code passed here is "iw", so the resources for this language must be
					// found under the code the resulting Locale reports.
					setLocale("iw");
				}
				else if(position==21)
				{
					Toast.makeText(parent.getContext(), "You have selected Indonesian", Toast.LENGTH_SHORT).show();
					setLocale("id");
				}
				else if(position==22)
				{
					Toast.makeText(parent.getContext(), "You have selected Italian", Toast.LENGTH_SHORT).show();
					setLocale("it");
				}
				else if(position==23)
				{
					Toast.makeText(parent.getContext(), "You have selected Japanese", Toast.LENGTH_SHORT).show();
					setLocale("ja");
				}
				else if(position==24)
				{
					Toast.makeText(parent.getContext(), "You have selected Norwegian", Toast.LENGTH_SHORT).show();
					setLocale("no");
				}
				else if(position==25)
				{
					Toast.makeText(parent.getContext(), "You have selected Korean", Toast.LENGTH_SHORT).show();
					setLocale("ko");
				}
				else if(position==26)
				{
					Toast.makeText(parent.getContext(), "You have selected Latvian", Toast.LENGTH_SHORT).show();
					setLocale("lv");
				}
				else if(position==27)
				{
					Toast.makeText(parent.getContext(), "You have selected Malay", Toast.LENGTH_SHORT).show();
					setLocale("ms");
				}
				else if(position==28)
				{
					Toast.makeText(parent.getContext(), "You have selected Persian", Toast.LENGTH_SHORT).show();
					setLocale("fa");
				}
				else if(position==29)
				{
					Toast.makeText(parent.getContext(), "You have selected Polish", Toast.LENGTH_SHORT).show();
					setLocale("pl");
				}
				else if(position==30)
				{
					Toast.makeText(parent.getContext(), "You have selected Portuguese", Toast.LENGTH_SHORT).show();
					setLocale("pt");
				}
				else if(position==31)
				{
					Toast.makeText(parent.getContext(), "You have selected Romanian", Toast.LENGTH_SHORT).show();
					setLocale("ro");
				}
				else if(position==32)
				{
					Toast.makeText(parent.getContext(), "You have selected Russian", Toast.LENGTH_SHORT).show();
					setLocale("ru");
				}
				else if(position==33)
				{
					Toast.makeText(parent.getContext(), "You have selected Serbian", Toast.LENGTH_SHORT).show();
					setLocale("sr");
				}
				else if(position==34)
				{
					Toast.makeText(parent.getContext(), "You have selected Slovenian", Toast.LENGTH_SHORT).show();
					setLocale("sl");
				}
				else if(position==35)
				{
					Toast.makeText(parent.getContext(), "You have selected Slovak", Toast.LENGTH_SHORT).show();
					setLocale("sk");
				}
				else if(position==36)
				{
					Toast.makeText(parent.getContext(), "You have selected Spanish", Toast.LENGTH_SHORT).show();
					setLocale("es");
				}
				else if(position==37)
				{
					Toast.makeText(parent.getContext(), "You have selected Swedish", Toast.LENGTH_SHORT).show();
					setLocale("sv");
				}
				else if(position==38)
				{
					Toast.makeText(parent.getContext(), "You have selected Swahili", Toast.LENGTH_SHORT).show();
					setLocale("sw");
				}
				else if(position==39)
				{
					Toast.makeText(parent.getContext(), "You have selected Thai", Toast.LENGTH_SHORT).show();
					setLocale("th");
				}
				else if(position==40)
				{
					Toast.makeText(parent.getContext(), "You have selected Ukranian", Toast.LENGTH_SHORT).show();
					setLocale("uk");
				}
				else if(position==41)
				{
					Toast.makeText(parent.getContext(), "You have selected Vietnamese", Toast.LENGTH_SHORT).show();
					setLocale("vi");
				}
				else if(position==42)
				{
					Toast.makeText(parent.getContext(), "You have selected Zulu", Toast.LENGTH_SHORT).show();
					setLocale("zu");
				}
			}
			// When the selection is cleared, the current locale stays as it is.
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}
	
	 /**
	  * Only the back key is handled here; every other key falls through to the default handling at
	  * the end.
	  */
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        
	            if (keyCode == KeyEvent.KEYCODE_BACK) 
	            {
	                // Reads the app-wide "MyPref" file in private mode, through the application
	                // context.
	                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); 
	                // A missing "key_name" defaults to "false", so on a fresh install back opens
	                // MainActivity. Any other stored value skips the navigation, and the back
	                // press then has no visible effect.
	                if (sharedPreferences.getString("key_name", "false").equals("false"))
	                {
	                Intent myintent = new Intent(getApplicationContext(), MainActivity.class);
	                startActivity(myintent);
	                }
	                // Returning true without calling super consumes the back event, so the default
	                // back behaviour does not run for it.
	                return true;
	            }
			// Non-back keys get the standard Activity handling.
			return super.onKeyDown(keyCode, event);
	        }

}
