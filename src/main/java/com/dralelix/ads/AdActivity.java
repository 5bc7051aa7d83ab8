/*
 * Declares an Activity subclass that adds nothing to Activity.
 */
package com.dralelix.ads;

import android.app.Activity;

public class AdActivity extends Activity {

}
