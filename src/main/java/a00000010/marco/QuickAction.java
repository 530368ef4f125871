/*
 * Builds a focusable popup sized to its content that lists ActionItem entries one above another
 * below an anchor view, and passes taps and dismissal on to optional listeners. Items collect in
 * an in-memory list through addActionItem. Each call to show rebuilds every row from that list, so
 * items added between calls appear the next time it is shown. A tap reports the entry's position
 * and action id, then dismisses the window, so the dismiss listener also runs after every tap.
 */
package a00000010.marco;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Popup window shown at an anchor view, with one entry (icon and title) per ActionItem in the
 * order added. Tapping an entry reports its position and action id, then closes the popup.
 */
public class QuickAction {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	private final Context context;
	private final PopupWindow window;
	private final ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener itemClickListener;
	private OnDismissListener dismissListener;

	public QuickAction(Context context) {
		this.context = context;
		window = new PopupWindow(context);
		window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		// Installed once, this callback reads dismissListener only when the window closes, so
		// setOnDismissListener works whether it is called before or after show.
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				if (dismissListener != null)
					dismissListener.onDismiss();
			}
		});
	}

	public void addActionItem(ActionItem action) {
		actionItems.add(action);
	}

	public ActionItem getActionItem(int pos) {
		return actionItems.get(pos);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	public void show(View anchor) {
		LinearLayout lista = new LinearLayout(context);
		lista.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < actionItems.size(); i++) {
			// pos and item are captured per row for its click callback; pos is the index in
			// actionItems at show time, so the third item added reports pos 2.
			final int pos = i;
			final ActionItem item = actionItems.get(i);
			TextView entrada = new TextView(context);
			entrada.setText(item.getTitle());
			entrada.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
			entrada.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (itemClickListener != null)
						itemClickListener.onItemClick(QuickAction.this, pos, item.getActionId());
					window.dismiss();
				}
			});
			lista.addView(entrada);
		}
		window.setContentView(lista);
		window.showAsDropDown(anchor);
	}
}
