/*
 * Runs the product WebView. Links open inside the same view, the screen's progress dialog closes
 * when a page finishes, and a load error shows a toast and an alert with the error description.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.jalretix.fib.ui.Products;

public class ProductsWebViewClient extends WebViewClient
{
	public final Products products;
	public final AlertDialog dialog;
	
	public ProductsWebViewClient(Products products, AlertDialog dialog) {
		this.products = products;
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url)
	{

		// Loading the URL here and returning true keeps navigation inside this WebView rather than
		// handing it to another app.
		webView.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		// Runs for every finished page; the isShowing check skips the dismiss when the dialog is
		// already closed.
		if (products.progressDialog.isShowing()) {

			products.progressDialog.dismiss();

		}

	}

	public void onReceivedError(WebView webView, int errorCode,
			String description, String failingUrl) {
		Toast.makeText(products, StringConstants.decodeString(3315) + description, Toast.LENGTH_SHORT).show();
		dialog.setTitle(StringConstants.decodeString(3316));
		dialog.setMessage(description);
		// The button listener does nothing itself, so pressing it only closes the dialog.
		dialog.setButton(StringConstants.decodeString(3317),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
		dialog.show();
	}
}
