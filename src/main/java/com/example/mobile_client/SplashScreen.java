/*
 * Runs one version check when the splash activity is created and turns the returned status into a
 * dialog. An update dialog takes its title, message and link from the validator. A failure dialog
 * uses fixed text. The validator is built from this activity and asked once, in onCreate. The
 * tests pass MOBILE_VERSION as the latest version to get the no-dialog case.
 */
package com.example.mobile_client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.example.utils.VersionValidator;

public class SplashScreen extends Activity {
	public static final String MOBILE_VERSION = "1.0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		final VersionValidator validator = new VersionValidator(this);
		int status = validator.validateVersion();
		// Statuses 1 and 2 both show the update dialog, and 3 shows the failure dialog. Any other
		// status shows nothing.
		if (status==1 || status==2){
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(validator.updateTitle)
				.setMessage(validator.updateMessage)
				.setCancelable(status==1)
				.setPositiveButton("Update", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which){
						// validator is final so this listener can read updateLink when the button
						// is pressed.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(validator.updateLink)));
					}
				});
			// Only status 1 gets a Close button, so a status 2 dialog offers Update as its only
			// way out.
			if (status==1) builder.setNegativeButton("Close", null);
			builder.show();
		}else if (status==3){
			new AlertDialog.Builder(this)
				.setTitle("Update check")
				.setMessage("The update check failed.")
				.setPositiveButton("Close", null)
				.show();
		}
	}
}
