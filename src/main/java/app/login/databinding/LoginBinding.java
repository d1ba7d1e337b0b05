package app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import app.login.R;

/** The view binding of layout login (the voiceprint theme's code row), in the form the view-binding generator writes. */
public final class LoginBinding {
  private final LinearLayout rootView;

  public final EditText codeEditText;

  private LoginBinding(LinearLayout rootView, EditText codeEditText) {
    this.rootView = rootView;
    this.codeEditText = codeEditText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.login, null, false);
    return new LoginBinding((LinearLayout) root, root.findViewById(R.id.codeEditText));
  }
}
