/*
 * Runs the horizontal most-liked strip. An ArtworkMostLikedAdapterPresenter, created in the
 * constructor with this view, serves as the list adapter and moves through pages, while this view
 * handles the next and back buttons, the auto-scroll timer and the reset. showMostLikedImages
 * records the total and attaches the adapter; until it has run, each timer tick does nothing.
 * After a click the buttons are partly disabled, and both are re-enabled seven seconds later.
 */
package art.colombia.artclub.user_interface;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import art.colombia.artclub.R;
import art.colombia.artclub.contracts.MostLikedWorkartContract;
import art.colombia.artclub.presenters.ArtworkMostLikedAdapterPresenter;

import java.util.Timer;
import java.util.TimerTask;

public class ArtworkMostLikedView implements MostLikedWorkartContract.ViewArt
{
    /**
     * Set by showMostLikedImages; while it is null every timer tick returns at once.
     */
    Integer countArtworks;
    Activity activity;
    MostLikedWorkartContract.Presenter presenter;
    Timer timer;
    LinearLayoutManager layoutManager;
    AutoScrollTask task;


    public void updateLikesInLandingView()
    {
        presenter.updateLikesInLandingView();
    }


    @Override
    public void stopTimer()
    {
        // Cancel stops future ticks and purge drops the cancelled task; a cancelled Timer cannot
        // take new tasks, which is why runTimer builds a fresh one.
        if(timer != null)
        {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void runTimer()
    {
        RecyclerView mostLikedRecyclerView = activity.findViewById(R.id.list_mostliked_resource);
        // A Timer runs its tasks on its own background thread; the first tick comes after 5000 ms
        // and then one every 5000 ms at a fixed rate.
        timer = new Timer();
        task=  new AutoScrollTask(mostLikedRecyclerView);
        timer.scheduleAtFixedRate(task,
                5000L, 5000L);
    }


    @Override
    public void resetMostLikedImages()
    {
        ImageView buttonNextMostLiked  = activity.findViewById(R.id.artwork_mostliked_next);
        // Only the next button is hidden here; the back button's visibility is left as it is.
        presenter.setBackOffset();
        buttonNextMostLiked.setVisibility(View.INVISIBLE);
    }


    class AutoScrollTask extends TimerTask
    {
        RecyclerView recyclerView;

        AutoScrollTask(RecyclerView recyclerView)
        {
            this.recyclerView = recyclerView;
        }

        @Override
        public void run()
        {
            if(countArtworks==null)
                return;
            // Each tick calls sendInitToEnd on the presenter from the timer thread, not the UI
            // thread.
            ArtworkMostLikedView.this.presenter.sendInitToEnd();
        }
    }


    @Override
    public void configureButtonNextMostLiked()
    {
        ImageView buttonNextMostLiked  = activity.findViewById(R.id.artwork_mostliked_next);
        ImageView buttonBackMostLiked  = activity.findViewById(R.id.artwork_mostliked_back);

        buttonNextMostLiked.setOnClickListener((clickView)->
        {
            presenter.getNextMostLikedImages();
            buttonBackMostLiked.setVisibility(View.VISIBLE);

            buttonBackMostLiked.setEnabled(true);
            // Next is disabled right after a click, and both buttons are enabled again 7000 ms
            // later through a Handler on the click's looper, so paging forward is allowed at most
            // once per seven seconds.
            buttonNextMostLiked.setEnabled(false);

            new Handler().postDelayed(() ->
            {
                buttonBackMostLiked.setEnabled(true);
                buttonNextMostLiked.setEnabled(true);
            },7000);

        });
    }

    @Override
    public void configureButtonBackMostLiked()
    {
        ImageView buttonNextMostLiked  = activity.findViewById(R.id.artwork_mostliked_next);
        ImageView buttonBackMostLiked  = activity.findViewById(R.id.artwork_mostliked_back);

        buttonBackMostLiked.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clickView)
            {
                buttonNextMostLiked.setVisibility(View.VISIBLE);
                presenter.getBackMostLikedImages();
                // The back button is hidden when the offset read after the move is 0.
                if(presenter.getOffset() == 0)
                    buttonBackMostLiked.setVisibility(View.INVISIBLE);
                buttonBackMostLiked.setEnabled(false);
                new Handler().postDelayed(() ->
                {
                    buttonBackMostLiked.setEnabled(true);
                    buttonNextMostLiked.setEnabled(true);
                }, 7000);
            }
        });
    }

    public ArtworkMostLikedView(Activity activity)
    {
        this.activity = activity;

        presenter = new ArtworkMostLikedAdapterPresenter(this.activity,
                this,
                20);
    }
    @Override
    public void showMostLikedImages(Integer totalArtworks)
    {
        RecyclerView mostLikedRecyclerView = activity.findViewById(R.id.list_mostliked_resource);
        // Storing the total here arms the auto-scroll task.
        countArtworks = totalArtworks;

        // Horizontal and not reversed, so items run left to right.
        layoutManager =  new LinearLayoutManager(this.activity,
                LinearLayoutManager.HORIZONTAL, false);
        mostLikedRecyclerView.setLayoutManager(layoutManager);
        mostLikedRecyclerView.setAdapter((RecyclerView.Adapter) presenter);
    }



}
