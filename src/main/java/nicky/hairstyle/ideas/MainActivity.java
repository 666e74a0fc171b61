/*
 * Launcher screen. It lists the gallery titles in a ListView, and a tap starts the gallery screen
 * at the same position. GALLERY_TITLES and GALLERY_CLASSES are parallel: row i shows
 * GALLERY_TITLES[i] and opens GALLERY_CLASSES[i]. The screen shows the action bar but no Up
 * button.
 */
package nicky.hairstyle.ideas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The first screen (activity_000): lists the galleries by their titles and opens the one chosen.
 */
public class MainActivity extends AndromoActivity {

    /**
     * Must keep the same length and order as GALLERY_TITLES, since the click position indexes this
     * array directly.
     */
    private static final Class<?>[] GALLERY_CLASSES = {
            Gallery98295.class, Gallery98296.class, Gallery98297.class,
            Gallery98298.class, Gallery98299.class, Gallery98300.class };

    private static final int[] GALLERY_TITLES = {
            R.string.Gallery98295_activity_title, R.string.Gallery98296_activity_title,
            R.string.Gallery98297_activity_title, R.string.Gallery98298_activity_title,
            R.string.Gallery98299_activity_title, R.string.Gallery98300_activity_title };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AndromoActivity sets the activity_000 layout here, which findViewById(R.id.list) below
        // needs.
        super.onCreate(savedInstanceState);

        // Titles are resolved from string resources once, when the screen is created.
        String[] titles = new String[GALLERY_TITLES.length];

        for (int i = 0; i < titles.length; i++) {
            titles[i] = getString(GALLERY_TITLES[i]);
        }

        ListView list = findViewById(R.id.list);

        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, a tap on row 2 starts GALLERY_CLASSES[2], the third gallery.
                ActivityLauncher.start(MainActivity.this, new Intent(MainActivity.this, GALLERY_CLASSES[position]));
            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_000);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Gallery List";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // This screen has no parent to go up to, so the Up arrow stays hidden.
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
}
