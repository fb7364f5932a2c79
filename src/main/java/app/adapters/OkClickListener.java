/*
 * Closes the properties dialog when its OK button is pressed, and does nothing else.
 */
package app.adapters;

import android.content.DialogInterface;

public class OkClickListener implements DialogInterface.OnClickListener
{
    public OkClickListener(VideoAdapter.VideoHolder holder)
    {

    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
