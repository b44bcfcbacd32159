/*
 * On click, returns from the Request screen to MyAccount by starting it and finishing the current
 * activity, so Request leaves the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.MyAccount;
import com.jalretix.fib.ui.Request;

public class RequestBackClickListener implements View.OnClickListener {

	public final Request request;

	public RequestBackClickListener(Request request) {
		this.request = request;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(request, MyAccount.class);
		request.startActivity(intent);
		request.finish();

	}

}
