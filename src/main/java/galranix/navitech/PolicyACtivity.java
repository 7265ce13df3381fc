/*
 * A title-less activity shows the bundled smartdeal.html asset in a WebView with JavaScript
 * enabled, plus a back arrow that closes the activity. A modal progress dialog appears at once,
 * and the WebView client dismisses it when a page finishes loading. Load errors are logged and
 * shown in one reused alert dialog. Links tapped in the page load in the same WebView instead of
 * an outside browser.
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
import android.widget.ImageView;

public class PolicyACtivity extends Activity {
    private static final String TAG = "Main";
    private ProgressDialog progressBar;
    ImageView backarrow;
    private WebView webview;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.policy_activty);
        this.webview = findViewById(R.id.webview);
        backarrow= findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               PolicyACtivity.this.finish();
            }
        });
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
                // Returning true after loadUrl keeps the navigation inside this WebView.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("Main", "Finished loading URL: " + url);
                // The isShowing check means later page or frame completions do not try to dismiss
                // the dialog a second time.
                if (PolicyACtivity.this.progressBar.isShowing()) {
                    PolicyACtivity.this.progressBar.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("Main", "Error: " + description);
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                // The handler is empty; pressing OK just closes the alert.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }
        });
        this.webview.loadUrl("file:///android_asset/smartdeal.html");
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
