/*
 * A title-less activity loads the address returned by pageUrl into a WebView with JavaScript
 * enabled. A modal progress dialog waits for the first finished page. Tapped links stay inside the
 * WebView, and load errors are logged and shown in one reused alert dialog. Subclasses can change
 * the page by overriding pageUrl.
 */
package galranix.navitech;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PrivacypolicyNav extends Activity {
    private static final String TAG = "Main";
    private ProgressDialog progressBar;
    private WebView webview;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.policy_activty);
        this.webview = findViewById(R.id.webview);
        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Created once and reused: each error overwrites its title, message and button before
        // showing it again.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        this.progressBar = ProgressDialog.show(this, "Please Wait...", "Loading...");
        this.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("Main", "Processing webview url click...");
                view.loadUrl(url);
                // Returning true after loadUrl keeps every link inside this WebView.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("Main", "Finished loading URL: " + url);
                // The isShowing check means only the first finished page dismisses the dialog;
                // later ones skip it.
                if (PrivacypolicyNav.this.progressBar.isShowing()) {
                    PrivacypolicyNav.this.progressBar.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("Main", "Error: " + description);
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }
        });
        // pageUrl is called during onCreate, so an override must not rely on subclass state that
        // is set later.
        this.webview.loadUrl(pageUrl());
    }

    /**
     * Overridable hook for the page address; by default it returns DataConst.PRIVACY_POLICY2.
     */
    protected String pageUrl() {
        return DataConst.PRIVACY_POLICY2;
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
