package nicky.hairstyle.ideas;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;

/**
 * Base of every screen: sets the screen's layout, the action bar with its Up button, the status
 * bar colour and the title.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * Reads the app's theme, the application theme named in the manifest.
     */
    public static class ThemeHelper {

        /**
         * Whether the name of the app's theme style contains the given name, case ignored.
         */
        public boolean hasTheme(Context context, String name) {
            int theme = context.getApplicationInfo().theme;

            return theme != 0 && context.getResources().getResourceEntryName(theme).toLowerCase().contains(name.toLowerCase());
        }

        /**
         * The theme's colorPrimary.
         */
        public static int getThemeColor(Context context) {
            TypedValue value = new TypedValue();

            context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
            return value.data;
        }
    }

    protected abstract void setContentView();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean isDetailActivity();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract boolean isParentReachable();

    public abstract String[] getParentClassNamesArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView();

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            if (!isToolbarEnabled()) {
                actionBar.hide();
            }
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
        }

        if (!getHandleCustomWindowColor() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ThemeHelper.getThemeColor(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // No analytics service is attached; the screen type is only logged.
        Log.i("AndromoActivity", getActivityTypeForAnalytics());
    }

    protected void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    /**
     * Up finishes a detail screen and brings any other screen's parent back to the top.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        if (isDetailActivity()) {
            finish();
        } else {
            Intent parent = new Intent().setClassName(this, getParentClassNamesArray()[0]);

            parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityLauncher.start(this, parent);
        }
        return true;
    }
}
