/*
 * Backs a list of music tracks in which each row can be previewed, downloaded to a cache, or
 * handed to MusicActivity for use. One MediaPlayer, mp, is shared by all rows: playAudio plays a
 * cached file, PlayMusic streams the track URL, and stopMusic, pauseMusic and the completion
 * callbacks reset it. Row state lives in the MusicSubCatModel list rather than in the holders:
 * is_selected picks the stop or play icon, the downloading state 0, 1 or 2 picks the download
 * icon, the percentage or the add icon, and a bind counter decides whether the cache check alone
 * settles the row. Click handlers change the models and call notifyDataSetChanged so
 * onBindViewHolder redraws the rows from them.
 */
package com.selvoro.videointromaker.AppVideos.Adapters;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvoro.videointromaker.AppVideos.Activities.MusicActivity;
import com.selvoro.videointromaker.AppVideos.Model.MusicSubCatModel;
import com.selvoro.videointromaker.R;
import com.selvoro.videointromaker.Utils.DownloadVideo;
import com.selvoro.videointromaker.Utils.FileHandler;

import java.util.List;

/**
 * The context passed in must be a MusicActivity, since the add and download clicks cast it, and
 * every model's music id must parse as a decimal int, or binding and the clicks throw
 * NumberFormatException.
 */
public class MusicSubCatAdapter extends RecyclerView.Adapter<MusicSubCatAdapter.ViewHolder> {

    Context context;
    List<MusicSubCatModel> data;
    /**
     * True from the moment a track is started until it is paused, stopped or completes; together
     * with last_position it makes a tap on the playing row pause instead of restart.
     */
    private boolean isPlayingMusic = false;
    int width;
    int height;
    int musicIcon;

    /**
     * The single player shared by every row; it is null after stopMusic or an add tap, and each
     * play path replaces it with a new one.
     */
    private MediaPlayer mp;

    MediaMetadataRetriever metaRetriver;
    private RecyclerView parentRecycler;
    /**
     * Index of the row started last, initially 0; the next play tap clears that row's selection
     * before selecting its own.
     */
    int last_position = 0;

    /**
     * width is the base for every row size set in onBindViewHolder, and musicIcon is the drawable
     * shown on every row.
     */
    public MusicSubCatAdapter(Context context, List<MusicSubCatModel> data, int width, int height, int musicIcon) {
        this.context = context;
        this.data = data;
        this.width = width;
        this.height = height;
        this.musicIcon = musicIcon;

        metaRetriver = new MediaMetadataRetriever();
        mp = new MediaPlayer();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    @Override
    public MusicSubCatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_music_sub_cat_rv_item, parent, false);

        return new MusicSubCatAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MusicSubCatAdapter.ViewHolder holder, int position) {
        // Sizes are fractions of width: for width 1080 the row is 226 px tall (1080 * 0.21 =
        // 226.8, truncated), the icon 172 px square and the play button 129 px square.
        holder.clMainLayout.getLayoutParams().height = (int) (width * 0.21);

        holder.ivmusicImage.getLayoutParams().height = (int) (width * 0.16);
        holder.ivmusicImage.getLayoutParams().width = (int) (width * 0.16);

        holder.ivMusicPlay.getLayoutParams().height = (int) (width * 0.12);
        holder.ivMusicPlay.getLayoutParams().width = (int) (width * 0.12);

        // ******************** setting data ******************
        holder.ivmusicImage.setImageResource(musicIcon);

        holder.tvMusicName.setText(data.get(position).getMusicName());
        holder.tvMusicDuration.setText(data.get(position).getMusicDuration());

        // Only the selected row shows the stop icon; the notifyDataSetChanged after a play tap
        // rebinds all rows so the previous row reverts to the play icon.
        if (data.get(position).isIs_selected()) holder.ivMusicPlay.setImageResource(R.mipmap.ic_stop_black_24dp);
        else holder.ivMusicPlay.setImageResource(R.mipmap.ic_play_circle_outline_black_24dp);

        // The cache is checked on every bind, so a file that has finished downloading is picked up
        // on the next rebind.
        boolean isMusicExistsinPath = FileHandler.getFileHandler().isMusicDownloadedinCache(context, Integer.parseInt(data.get(position).getMusicId()));

        if (isMusicExistsinPath) {
            // getMusicCount counts binds of this model: on the first bind (count 0) a cached file
            // alone marks the row as downloaded, state 2, while later binds follow the stored
            // state so an ongoing download keeps showing its percentage.
            if (data.get(position).getMusicCount() == 0) {
                holder.ivMusicDownload.setVisibility(View.GONE);
                holder.ivMusicAdd.setVisibility(View.VISIBLE);
                data.get(position).setIsMusicDownloading(2);
            } else {
                check_isDownloading(holder, position);
            }
        } else {
            check_isDownloading(holder, position);
        }

        try {
            // Incremented after the checks above so the zero test only matches the first bind.
            data.get(position).setMusicCount(data.get(position).getMusicCount() + 1);
        } catch (Exception e) {
            Log.e("MusicSubCat_1=", e.getMessage());
        }
    }

    /**
     * Shows exactly one of three widgets from the stored state: 0 the download icon, 1 the
     * percentage text with its stored value, 2 the add icon; any other value leaves the views
     * untouched.
     */
    private void check_isDownloading(RecyclerView.ViewHolder holder, int position) {
        try {
            int downloadState = data.get(position).getIsMusicDownloading();

            if (downloadState == 0) {
                ((MusicSubCatAdapter.ViewHolder) holder).ivMusicDownload.setVisibility(View.VISIBLE);
                ((MusicSubCatAdapter.ViewHolder) holder).tvPercentage.setVisibility(View.GONE);
                ((MusicSubCatAdapter.ViewHolder) holder).ivMusicAdd.setVisibility(View.GONE);
            } else if (downloadState == 1) {
                ((MusicSubCatAdapter.ViewHolder) holder).ivMusicDownload.setVisibility(View.GONE);
                ((MusicSubCatAdapter.ViewHolder) holder).tvPercentage.setVisibility(View.VISIBLE);
                ((MusicSubCatAdapter.ViewHolder) holder).ivMusicAdd.setVisibility(View.GONE);
                ((MusicSubCatAdapter.ViewHolder) holder).tvPercentage.setText(data.get(position).getDownloadMusicPercentage());

            } else if (downloadState == 2) {
                ((MusicSubCatAdapter.ViewHolder) holder).ivMusicDownload.setVisibility(View.GONE);
                ((MusicSubCatAdapter.ViewHolder) holder).tvPercentage.setVisibility(View.GONE);
                ((MusicSubCatAdapter.ViewHolder) holder).ivMusicAdd.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Log.e("musicSubCatAdap=", ex.getMessage());
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Listeners are attached once per holder and look up the current row through
     * getAdapterPosition, since a holder is reused for different rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivmusicImage;
        private ImageView ivMusicDownload;
        private TextView tvMusicName;
        private TextView tvMusicDuration;
        private ConstraintLayout clMainLayout;
        private ImageView ivMusicPlay;
        private ImageView ivMusicAdd;
        private TextView tvPercentage;


        public ViewHolder(View itemView) {
            super(itemView);

            ivmusicImage = itemView.findViewById(R.id.iv_music_image);
            ivMusicDownload = itemView.findViewById(R.id.iv_music_download);
            tvMusicName = itemView.findViewById(R.id.tv_music_name);
            tvMusicDuration = itemView.findViewById(R.id.tv_music_duration);
            clMainLayout = itemView.findViewById(R.id.cl_main_layout);
            ivMusicPlay = itemView.findViewById(R.id.iv_music_play);
            ivMusicAdd = itemView.findViewById(R.id.iv_music_add);
            tvPercentage = itemView.findViewById(R.id.tv_progress_percentage);


            ivMusicAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Releases the preview player before the track is passed on, so nothing keeps
                    // playing; mp stays null until the next play tap creates a player.
                    if (mp != null) {
                        mp.reset();
                        mp.release();
                        mp = null;
                    }
                    int pos = getAdapterPosition();
                    // NO_POSITION means the holder is no longer bound to a row, and the tap is
                    // then ignored.
                    if (pos != RecyclerView.NO_POSITION) {
                        ((MusicActivity) context).onClickAddMusicIcon(FileHandler.getFileHandler().GetAudioFilePathFromCahe(context, Integer.parseInt(data.get(pos).getMusicId())), data.get(pos).getMusicName(), false);
                    }
                }
            });

            ivMusicDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The percentage replaces the download icon at once, and state 1 is stored in
                    // the model so a rebind during the download shows the percentage too.
                    tvPercentage.setVisibility(View.VISIBLE);
                    ivMusicDownload.setVisibility(View.GONE);

                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        data.get(pos).setIsMusicDownloading(1);
                        // The downloader receives this holder's add icon and percentage view
                        // together with the row index and the shared model list.
                        new DownloadVideo().downloadMusicAudio(context, data.get(pos).getMusicUrl(), Integer.parseInt(data.get(pos).getMusicId()), (MusicActivity) context, ivMusicAdd, tvPercentage, pos, data);
                    }
                }
            });

            ivMusicPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        // The previous row is deselected and this one selected before the branch
                        // below; in the pause branch pauseMusic clears this row again.
                        data.get(last_position).setIs_selected(false);
                        data.get(pos).setIs_selected(true);
                        // A tap pauses only when music is playing and the tap is on the row
                        // started last; any other tap starts this row, replacing whatever was
                        // playing.
                        if (isPlayingMusic && pos == last_position) {
                            Log.e("Music=", "Paused");
                            ivMusicPlay.setImageResource(R.mipmap.ic_play_circle_outline_black_24dp);
                            pauseMusic(pos);
                        } else {
                            Log.e("Music=", "Played");
                            // A cached copy is played from disk; otherwise the track is streamed
                            // from its URL.
                            if (FileHandler.getFileHandler().isMusicDownloadedinCache(context, Integer.parseInt(data.get(pos).getMusicId()))) {
                                playAudio(context, FileHandler.getFileHandler().GetAudioFilePathFromCahe(context, Integer.parseInt(data.get(pos).getMusicId())), pos);
                            } else {
                                PlayMusic(data.get(pos).getMusicUrl(), pos);
                            }

                            last_position = pos;
                            // Rebinds every row so the play and stop icons follow the new
                            // selection.
                            notifyDataSetChanged();
                        }
                    }
                }
            });

        }

    }

    /**
     * reset drops the loaded track, so a later play starts it over. The row is deselected.
     */
    private void pauseMusic(int position) {
        isPlayingMusic = false;
        if (mp != null) {
            mp.reset();
        }
        data.get(position).setIs_selected(false);
    }


    /**
     * Stops any current track, then opens the cached file with MediaPlayer.create and starts it at
     * once.
     */
    private void playAudio(Context context, String path, int position) {
        Log.e("PlayAudio", "Yes");

        stopMusic();
        mp = new MediaPlayer();
        mp = MediaPlayer.create(context, Uri.parse(path));
        // create returns null when the file cannot be opened or prepared. Playback is then skipped,
        // isPlayingMusic stays false and the row is deselected.
        if (mp == null) {
            data.get(position).setIs_selected(false);
            return;
        }
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                isPlayingMusic = true;
                mp.start();
            }
        });

        // On completion the player is released, the row deselected and all rows bound again.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                isPlayingMusic = false;
                stopMusic();
                data.get(position).setIs_selected(false);
                notifyDataSetChanged();
            }
        });

        // create() returns an already prepared player, so the prepared callback never fires
        isPlayingMusic = true;
        mp.start();
    }

    /**
     * Streams from url: playback starts in onPrepared once prepareAsync has finished, so
     * isPlayingMusic only turns true at that point.
     */
    private void PlayMusic(String url, int position) {
        try {
            stopMusic();
            mp = new MediaPlayer();
            mp.setDataSource(url);
            mp.prepareAsync();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.e("music Url=", "playing");
                    isPlayingMusic = true;
                    mp.start();
                }
            });

            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    isPlayingMusic = false;
                    stopMusic();
                    data.get(position).setIs_selected(false);
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            // Failures from setDataSource or prepareAsync are logged, nothing plays and the row is
            // deselected.
            Log.e("MusicSubCatException", "" + e.getMessage());
            data.get(position).setIs_selected(false);
        }
    }

    /**
     * Does nothing to the player when mp is null; otherwise it clears isPlayingMusic, resets and
     * releases the player and sets mp to null, so every play path must create a new player.
     * Exceptions from reset or release are logged and swallowed.
     */
    public void stopMusic() {

        if (mp != null) {
            try {
                isPlayingMusic = false;
                mp.reset();
                mp.release();
                mp = null;
            } catch (Exception e) {
                Log.e("Exception", "" + e);
            }
        }
    }
}
