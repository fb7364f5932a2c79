/*
 * Closes the delete confirmation dialog when CANCEL is pressed, leaving the video untouched.
 */
package app.adapters;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener
{

    public CancelClickListener(VideoAdapter.VideoHolder holder)
    {

    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
