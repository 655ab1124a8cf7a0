// Stand-in for androidx.databinding:viewbinding, which no registry here serves: the type that the
// generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
