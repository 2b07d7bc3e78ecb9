// Stand-in for android.databinding.DynamicUtil of data binding 3.x, which no registry serves
// (1.3.1, the served runtime, lacks it): what the generated binding classes call.
package android.databinding;

import android.support.v4.content.ContextCompat;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DynamicUtil {

    public static Drawable getDrawableFromResource(View root, int resourceId) {
        return ContextCompat.getDrawable(root.getContext(), resourceId);
    }
}
