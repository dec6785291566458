/*
 * Background loop that posts an empty message 0 to the layout's handler every 500 ms while the
 * layout's running flag stays true, so queued hearts are released over time.
 */
package com.lorbevia.mangoshow.ui.widget.loveview;

class HeartTickThread extends Thread {

    final LoveLikeLayout layout;

    HeartTickThread(LoveLikeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        super.run();
        while (layout.running) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            layout.handler.sendEmptyMessage(0);
        }
    }
}
