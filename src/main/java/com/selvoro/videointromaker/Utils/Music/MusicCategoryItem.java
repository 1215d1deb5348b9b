/*
 * Supplies the fixed set of music categories that a music picker can show, each a label paired
 * with a drawable resource. Callers go through get, which returns a new instance each time, and
 * then call getMusic, which builds a new list on every call.
 */
package com.selvoro.videointromaker.Utils.Music;

import com.selvoro.videointromaker.AppVideos.Model.MusicCategoryDTO;
import com.selvoro.videointromaker.R;

import java.util.Arrays;
import java.util.List;

public class MusicCategoryItem {

    private MusicCategoryItem(){

    }

    public static MusicCategoryItem get(){
        return new MusicCategoryItem();
    }

    public List<MusicCategoryDTO> getMusic() {

        // Arrays.asList gives a fixed-size list, so set works but add or remove throws
        // UnsupportedOperationException. Order is kept, so "Record" and "MyMusic" always come
        // first. The labels "Cinematic " and "Vintage " carry a trailing space, which any equality
        // check on a label has to include.
        return Arrays.asList(
                new MusicCategoryDTO("Record",R.drawable.anim_2),
                new MusicCategoryDTO("MyMusic",R.drawable.anim_15),
                new MusicCategoryDTO("Beats",R.drawable.music_beats),
                new MusicCategoryDTO("Cartoon",R.drawable.music_cartoon),
                new MusicCategoryDTO( "Cinematic ",R.drawable.music_cinematic),
                new MusicCategoryDTO("Games",R.drawable.music_games),
                new MusicCategoryDTO("Human",R.drawable.music_human),
                new MusicCategoryDTO("Industrial",R.drawable.music_industrial),
                new MusicCategoryDTO("Vintage ",R.drawable.music_vintage)

        );
    }
}
