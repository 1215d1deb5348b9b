/*
 * Lists device audio entries as rows showing a title, a mm:ss length read from each file at bind
 * time, a play or stop icon and an add button. Play taps go through PlayMusic or pauseMusic, which
 * toggle each Song's is_selected flag and isPlayingMusic; notifyDataSetChanged then redraws every
 * icon from those flags. The add button releases the player and hands the file path and title to
 * MusicActivity, so the context given to the constructor must be that activity. stopMusic is the
 * public way to clear the playing state and release the player.
 */
package com.selvoro.videointromaker.AppVideos.Adapters;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvoro.videointromaker.AppVideos.Activities.MusicActivity;
import com.selvoro.videointromaker.AppVideos.Model.Song;
import com.selvoro.videointromaker.AppVideos.waveform.WaveFormInfo;
import com.selvoro.videointromaker.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Lists device audio files with play and add buttons. One shared MediaPlayer plays previews, and
 * last_position is the row last played.
 */
public class MusicAdapterGalleryAudio extends RecyclerView.Adapter<MusicAdapterGalleryAudio.ViewHolder> {

    Context context;
    int width;
    int height;
    /**
     * Index whose is_selected flag every play tap clears first; it starts at 0, so data must not
     * be empty when a play button is tapped.
     */
    int last_position = 0;
    int velocity = 0;
    /**
     * Set to the tapped row; pauseMusic receives it to clear that row's flag.
     */
    int current_position = 0;
    File path = Environment.getExternalStorageDirectory();
    MediaPlayer mediaPlayer;
    Handler handler;
    /**
     * Length in milliseconds of the clip being played, filled in once preparation completes.
     */
    int total_duration;
    MediaMetadataRetriever metaRetriver;
    /**
     * True from onPrepared until completion, pause or stopMusic. The play tap checks it together
     * with last_position to choose between pausing and playing.
     */
    private boolean isPlayingMusic = false;
    String audioDuration = "";
    private List<Song> data;
    private RecyclerView parentRecycler;

    WaveFormInfo waveFormInfo;

    public MusicAdapterGalleryAudio(Context context, List<Song> data, int width, int height) {
        this.context = context;
        this.data = data;
        this.width = width;
        this.height = height;
        metaRetriver = new MediaMetadataRetriever();
        mediaPlayer = new MediaPlayer();
        handler = new Handler();

        waveFormInfo = new WaveFormInfo();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    @Override
    public MusicAdapterGalleryAudio.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_music_sub_cat_rv_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MusicAdapterGalleryAudio.ViewHolder holder, int position) {

        // Row dimensions scale with width; for 1080 px the row is 226 px high, the art is 172 px
        // square and the play button is 129 px square.
        holder.clMainLayout.getLayoutParams().height = (int) (0.21 * width);
        holder.ivmusicImage.getLayoutParams().height = (int) (width * 0.16);
        holder.ivmusicImage.getLayoutParams().width = (int) (width * 0.16);
        holder.ivMusicPlay.getLayoutParams().height = (int) (width * 0.12);
        holder.ivMusicPlay.getLayoutParams().width = (int) (width * 0.12);


        holder.tvMusicName.setText(data.get(position).getTitle());
        holder.ivMusicDownload.setVisibility(View.GONE);
        holder.ivMusicAdd.setVisibility(View.VISIBLE);
        holder.ivmusicImage.setImageDrawable(context.getResources().getDrawable(R.drawable.anim_15));
        // getDuration opens the file with MediaMetadataRetriever on every bind, on the UI thread,
        // and also writes the formatted text back into the Song.
        holder.tvMusicDuration.setText(getDuration(data.get(position).getPath(), position));

        // The icon follows the flag alone, so the notifyDataSetChanged after a play tap is what
        // turns the previous row back to the play icon.
        if (data.get(position).is_selected()) {
            holder.ivMusicPlay.setImageResource(R.mipmap.ic_stop_black_24dp);
        } else {
            holder.ivMusicPlay.setImageResource(R.mipmap.ic_play_circle_outline_black_24dp);
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ProgressBar seekBar;
        private ImageView ivmusicImage;
        private TextView tvMusicName;
        private TextView tvMusicDuration;
        private ConstraintLayout clMainLayout;
        private ImageView ivMusicPlay;
        private ImageView ivMusicAdd;
        private ImageView ivMusicDownload;

        public ViewHolder(View itemView) {
            super(itemView);

            seekBar = itemView.findViewById(R.id.seekBar);
            ivmusicImage = itemView.findViewById(R.id.iv_music_image);
            tvMusicName = itemView.findViewById(R.id.tv_music_name);
            tvMusicDuration = itemView.findViewById(R.id.tv_music_duration);
            clMainLayout = itemView.findViewById(R.id.cl_main_layout);
            ivMusicPlay = itemView.findViewById(R.id.iv_music_play);
            ivMusicAdd = itemView.findViewById(R.id.iv_music_add);
            ivMusicDownload = itemView.findViewById(R.id.iv_music_download);

            ivMusicPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {

                        // The old row is unflagged and the tapped row flagged before branching. On
                        // the pause branch, pauseMusic clears the tapped row's flag again, leaving
                        // no row flagged.
                        data.get(last_position).setIs_selected(false);
                        current_position = pos;
                        data.get(pos).setIs_selected(true);

                        // Pause only when a clip is playing and the same row is tapped. A tap on
                        // another row, or on the same row after a pause, starts playback from the
                        // beginning.
                        if (isPlayingMusic && pos == last_position) {
                            Log.e("Music=", "Paused");
                            // This branch does not call notifyDataSetChanged, so the stop icon is
                            // swapped here directly.
                            ivMusicPlay.setImageResource(R.mipmap.ic_play_circle_outline_black_24dp);
                            pauseMusic(current_position);
                        } else {
                            Log.e("Music=", "Played");
                            PlayMusic(data.get(pos).getPath(), pos, last_position);
                            // PlayMusic receives the previous last_position, so the new one is
                            // recorded only after the call.
                            last_position = pos;
                            notifyDataSetChanged();
                        }

                    }
                }
            });

            ivMusicAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {

                        // The player is released and nulled before the hand-off; PlayMusic builds
                        // a fresh MediaPlayer if any row is played afterwards.
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                        ( (MusicActivity) context).onClickAddMusicIcon(data.get(getAdapterPosition()).getPath(), data.get(getAdapterPosition()).getTitle() , true);
                    }
                }
            });

        }
    }

    /**
     * Playback starts asynchronously. isPlayingMusic becomes true only once preparation finishes,
     * so a second tap before then is treated as another play. Failures such as an unreadable path
     * are logged and the row is unflagged.
     */
    public void PlayMusic(String uri, int position, final int last_position) {
        velocity = 0;
        try {

            // A null player here means the add button released it, so a new one is created.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            if (mediaPlayer != null) {
                metaRetriver.setDataSource(uri);

                // reset returns the player to the Idle state, the only state in which
                // setDataSource is allowed, so switching rows mid-playback does not throw
                // IllegalStateException.
                mediaPlayer.reset();

                mediaPlayer.setDataSource(context, Uri.parse("file:///" + uri));
                // prepareAsync returns at once; playback begins in the onPrepared callback.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {

                        isPlayingMusic = true;
                        mediaPlayer.start();
                        total_duration = mediaPlayer.getDuration();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // position is the row this call started, captured by the listener, not a
                        // row tapped later; each new call replaces both listeners.
                        isPlayingMusic = false;
                        velocity = 0;
                        // On completion the player is reset, and the row is unflagged with its
                        // progress set back to 0.
                        mediaPlayer.reset();

                        data.get(position).setIs_selected(false);
                        data.get(position).setProgress(0);
                        notifyDataSetChanged();
                    }
                });
            }

        } catch (Exception e) {
            // isPlayingMusic keeps its old value and no rows are rebound here; in the play branch,
            // the caller's notifyDataSetChanged repaints the unflagged row.
            Log.e("Exception", "" + e.getMessage());
            data.get(position).setIs_selected(false);
        }
    }


    /**
     * Pausing resets the player instead of calling MediaPlayer.pause, so a later play restarts
     * from 0; the row is unflagged.
     */
    private void pauseMusic(int position) {
        isPlayingMusic = false;
        velocity = 0;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        data.get(position).setIs_selected(false);
    }

    /**
     * Clears isPlayingMusic, then resets and releases the player. Unlike the add button, it keeps
     * the reference, and any exception is only logged.
     */
    public void stopMusic() {
        if (mediaPlayer != null) {
            try {
                isPlayingMusic = false;
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                Log.e("Exception", "" + e);
            }
        }
    }

    /**
     * Formats the file's METADATA_KEY_DURATION, a millisecond count given as text, as mm:ss and
     * stores it on the Song at pos. If any step throws, the returned value is whatever duration
     * held at that point, and the Song is not updated.
     */
    private String getDuration(String path, int pos) {

        /**
         * Get Duration ************************************************************************************************************************************************************
         */

        String duration = "";
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();

            mmr.setDataSource(context, Uri.parse("file:///" + path));
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long dur = Long.parseLong(duration);
            // Example: 185000 ms gives 3 minutes and 185 % 60 = 5 seconds, padded to 03:05.
            // Minutes are not capped, so 6000000 ms shows 100:00.
            long minutes = TimeUnit.MILLISECONDS.toMinutes(dur);
            String mins = String.valueOf(minutes);

            // seconds within the current minute
            String seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(dur) % 60);
            if (mins.length() < 2) {
                mins = "0" + mins;
            }
            if (seconds.length() < 2) {
                seconds = "0" + seconds;
            } else if (seconds.length() > 2) {
                seconds = seconds.substring(0, 2);
            }
            mmr.release();
            duration = mins + ":" + seconds;

            data.get(pos).setMusicDuration(duration);
        } catch (Exception e) {
            Log.e("Exception=", "MusicAdapterGalleryAudio " + e.getMessage());
        }

        return duration;
    }
}
