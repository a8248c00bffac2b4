/*
 * Keeps a MyRingViewPage's ringData in step with the ringtone store from a background thread. It
 * refills the shared list in place and posts message 333 to the page's handler. It also adds newly
 * present ring files to localFiles.
 */
package com.brabedex.view.square;

import android.media.RingtoneManager;
import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.util.media.ring.RingtonePaths;

import java.io.File;
import java.util.List;

// polls the store every two seconds and reloads the list when its size changes
class RingRefreshTask  implements Runnable{
            final MyRingViewPage page;

            public void run()
            {
                do
                {
                    // released is checked once per pass before the sleep, so stopping can lag by
                    // up to 2 seconds; an interrupt is only printed and the loop carries on.
                    if(page.released)
                        return;
                    try
                    {
                        Thread.sleep(2000L);
                    }
                    catch(InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    // the same query the page ran at start
                    List t = page.ringStore.queryRings(RingtoneManager.TYPE_RINGTONE, 0);
                    // Only the counts are compared: swapping one ring for another with the same
                    // total is not noticed.
                    if(t.size() != page.ringData.size())
                    {
                        // clear then add keeps the same list object the adapter holds instead of
                        // replacing the page's reference.
                        page.ringData.clear();
                        for(int j = 0; j < t.size(); j++)
                        {
                            page.ringData.add(t.get(j));
                        }

                        page.handler.sendMessage(page.handler.obtainMessage(333));

                        File f;
                        String fName;
                        for(int i = 0; i < page.ringData.size(); i++)
                        {
                            fName = ((RingTonesBean)page.ringData.get(i)).getName();
                            f = new File(RingtonePaths.RING_DIR, fName);
                            // contains compares File paths, so a file already listed is not added
                            // twice; nothing is removed from localFiles here.
                            if(f.exists() && !page.localFiles.contains(f))
                                page.localFiles.add(f);
                        }
                    }
                } while(true);
            }

            RingRefreshTask(MyRingViewPage page){
                super();
                this.page = page;
            }
        }
