package utils;

import android.app.Application;

/**
 * The application object. Home stores the tapped category's position here and the status list
 * reads it.
 */
public class GlobalData extends Application {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
