/*
 * Builds the splash-effect screen inside MainContainer: a blurred copy in the background, the
 * sharp picture cut to a chosen shape in front, and a layer of stickers and letters that save
 * draws into a PNG. Panels slide in and out through flyOut, and each step writes Counter so that
 * Back can undo it. Views, Counter and adapters are static, and every onCreateView overwrites
 * them. The screen reads CommonUtilities.bitmap and BlurBitmap and writes BlurBitmapTemp and
 * BlurProgress. One ItemAdapter class drives all of its horizontal lists.
 */
package com.symevik.photoeditor.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.symevik.photoeditor.R;
import com.symevik.photoeditor.Utils.CommonUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// S P L A S H  E F F E C T
/**
 * The last step: the sharp picture within a shape over its blurred copy, with text, stickers and
 * letters on it. PhotoEditorActivity.onBackPressed steps out of the panels through the statics.
 */
public class SplashEffectFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set in onCreateView and read by the static flyOut to load its animations, so flyOut needs
     * onCreateView to have run.
     */
    private static Context mContext;

    /**
     * The open panel: 0 none, 1 blur, 2 shapes, 4 text, 5 fonts, 6 blur from text, 7 sticker
     * packs, 8 stickers, 9 download, 10 letter styles, 11 letters.
     */
    public static int Counter = 0;

    /**
     * Each onCreateView points these static views at the newest layout.
     */
    public static ImageView imgButtonImage, imgTextClose;
    public static LinearLayout LL_MainMenu, fragment_Blur, LL_TextMainLayout, DownloadFragment;
    public static FrameLayout MainContainer;
    public static RecyclerView recycler_view_shapes, Fonts_recycler_view, Sticker_Category_recycler_view,
            Sticker_recycler_view, ABCsCategory, ABCs;
    /**
     * The sticker packs in the sticker list; the download panel adds to it.
     */
    public static ItemAdapter stickerAdapter;
    /**
     * Replaced on each onCreateView.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Position i in the shape list is SHAPES[i], and the first entry is the default held in shape.
     */
    private static final int[] SHAPES = {R.drawable.shape_circle, R.drawable.shape_square,
            R.drawable.shape_diamond, R.drawable.shape_triangle};
    /**
     * FONT_NAMES, FONTS and LETTER_COLOURS match by index. The font list and the letter-style list
     * both show FONT_NAMES, and a tap at i picks FONTS[i], plus LETTER_COLOURS[i] for letters, so
     * all three must keep the same length.
     */
    private static final List<String> FONT_NAMES = Arrays.asList("Sans", "Serif", "Mono", "Bold");
    private static final Typeface[] FONTS = {Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE, Typeface.DEFAULT_BOLD};
    private static final int[] LETTER_COLOURS = {Color.WHITE, Color.YELLOW, Color.CYAN, Color.MAGENTA};
    // The sticker packs that ship with the app; the first two are in the sticker list from the start.
    private static final String[] PACK_NAMES = {"Hearts", "Stars", "Flowers", "Bubbles"};
    /**
     * Row i holds the stickers of PACK_NAMES[i].
     */
    private static final int[][] PACKS = {{R.drawable.sticker_hearts_1, R.drawable.sticker_hearts_2},
            {R.drawable.sticker_stars_1, R.drawable.sticker_stars_2},
            {R.drawable.sticker_flowers_1, R.drawable.sticker_flowers_2},
            {R.drawable.sticker_bubbles_1, R.drawable.sticker_bubbles_2}};
    /**
     * Holds indexes into PACK_NAMES, in sticker-list order. It is static, so a pack added from the
     * download panel stays while the class stays loaded, even across new instances of this screen.
     */
    private static final List<Integer> takenPacks = new ArrayList<>(Arrays.asList(0, 1));

    ImageView imgBackground, imgForeground;
    FrameLayout LL_Layers;
    TextView txtOnPicture;
    int shape = SHAPES[0];
    /**
     * The adapters hold these lists as given, so the lists are changed in place and then notified,
     * never replaced.
     */
    final List<String> packNames = new ArrayList<>();
    final List<String> downloads = new ArrayList<>();
    final List<Integer> stickers = new ArrayList<>();
    ItemAdapter downloadAdapter, lettersAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_splash_effect, container, false);
        mContext = getActivity();
        // A new screen starts with no panel open.
        Counter = 0;
        imgButtonImage = (ImageView) rootView.findViewById(R.id.imgButtonImage);
        imgTextClose = (ImageView) rootView.findViewById(R.id.imgTextClose);
        LL_MainMenu = (LinearLayout) rootView.findViewById(R.id.LL_MainMenu);
        fragment_Blur = (LinearLayout) rootView.findViewById(R.id.fragment_Blur);
        LL_TextMainLayout = (LinearLayout) rootView.findViewById(R.id.LL_TextMainLayout);
        DownloadFragment = (LinearLayout) rootView.findViewById(R.id.DownloadFragment);
        MainContainer = (FrameLayout) rootView.findViewById(R.id.MainContainer);
        imgBackground = (ImageView) rootView.findViewById(R.id.imgBackground);
        imgForeground = (ImageView) rootView.findViewById(R.id.imgForeground);
        LL_Layers = (FrameLayout) rootView.findViewById(R.id.LL_Layers);
        txtOnPicture = (TextView) rootView.findViewById(R.id.txtOnPicture);
        recycler_view_shapes = (RecyclerView) rootView.findViewById(R.id.recycler_view_shapes);
        Fonts_recycler_view = (RecyclerView) rootView.findViewById(R.id.Fonts_recycler_view);
        Sticker_Category_recycler_view = (RecyclerView) rootView.findViewById(R.id.Sticker_Category_recycler_view);
        Sticker_recycler_view = (RecyclerView) rootView.findViewById(R.id.Sticker_recycler_view);
        ABCsCategory = (RecyclerView) rootView.findViewById(R.id.ABCsCategory);
        ABCs = (RecyclerView) rootView.findViewById(R.id.ABCs);
        // The fragment itself handles these nine views in onClick.
        for (int id : new int[]{R.id.imgButtonImage, R.id.imgTextClose, R.id.txtBlur, R.id.txtShape, R.id.txtText,
                R.id.txtSticker, R.id.txtABC, R.id.txtFont, R.id.txtTextBlur}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        SeekBar seekBarBlur = (SeekBar) rootView.findViewById(R.id.seekBarBlur);
        // Restores the last blur strength before the listener is set, so restoring it does not
        // start a new blur.
        seekBarBlur.setProgress(CommonUtilities.BlurProgress);
        seekBarBlur.setOnSeekBarChangeListener(this);
        ((EditText) rootView.findViewById(R.id.edtText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text on the picture follows each edit.
                txtOnPicture.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Integers make ItemAdapter show pictures.
        List<Integer> shapes = new ArrayList<>();
        for (int id : SHAPES) {
            shapes.add(id);
        }
        list(recycler_view_shapes, shapes, new ItemAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                shape = SHAPES[position];
                // Rebuilds the shaped picture with the new shape.
                showPicture();
            }
        });
        list(Fonts_recycler_view, FONT_NAMES, new ItemAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                txtOnPicture.setTypeface(FONTS[position]);
            }
        });
        // stickerAdapter and downloadAdapter must both exist before listPacks runs below, because
        // listPacks notifies both.
        stickerAdapter = list(Sticker_Category_recycler_view, packNames, new ItemAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // packNames holds the taken packs followed by Download, so Download sits at
                // takenPacks.size(). With two packs taken, positions 0 and 1 are packs and 2 is
                // Download.
                if (position == takenPacks.size()) {
                    // The last entry opens the download panel in the picture's place.
                    flyOut(MainContainer, DownloadFragment);
                    Counter = 9;
                } else {
                    stickers.clear();
                    // Maps a list position to a PACKS row: with takenPacks 0, 1, 3, position 2
                    // loads PACKS[3], which is Bubbles.
                    for (int id : PACKS[takenPacks.get(position)]) {
                        stickers.add(id);
                    }
                    // stickers was refilled in place, so its adapter must be told.
                    Sticker_recycler_view.getAdapter().notifyDataSetChanged();
                    flyOut(Sticker_Category_recycler_view, Sticker_recycler_view);
                    Counter = 8;
                }
            }
        });
        list(Sticker_recycler_view, stickers, new ItemAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Each tap makes a new view, so one sticker can be placed many times.
                ImageView sticker = new ImageView(getActivity());
                sticker.setImageResource(stickers.get(position));
                addLayer(sticker);
            }
        });
        downloadAdapter = list((RecyclerView) rootView.findViewById(R.id.download_recycler_view), downloads, new ItemAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // downloads holds names, so indexOf maps the tapped name back to its PACK_NAMES
                // index, for example Flowers to 2. listPacks then moves the pack from downloads to
                // packNames, so each pack is offered once.
                takenPacks.add(Arrays.asList(PACK_NAMES).indexOf(downloads.get(position)));
                listPacks();
                Toast.makeText(getActivity(), "Added to your stickers", Toast.LENGTH_SHORT).show();
            }
        });
        listPacks();
        list(ABCsCategory, FONT_NAMES, new ItemAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // The style is set before the redraw, so the letter tiles show in it: position 1
                // gives the serif face in yellow.
                lettersAdapter.typeface = FONTS[position];
                lettersAdapter.colour = LETTER_COLOURS[position];
                lettersAdapter.notifyDataSetChanged();
                flyOut(ABCsCategory, ABCs);
                Counter = 11;
            }
        });
        final List<String> letters = new ArrayList<>();
        // A to Z, 26 entries.
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            letters.add(String.valueOf(letter));
        }
        lettersAdapter = list(ABCs, letters, new ItemAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                TextView letter = new TextView(getActivity());
                letter.setText(letters.get(position));
                // TextView.setTextSize(float) takes scaled pixels.
                letter.setTextSize(48);
                // The style is read at tap time, so a later style change leaves letters already
                // placed as they are.
                letter.setTypeface(lettersAdapter.typeface);
                letter.setTextColor(lettersAdapter.colour);
                addLayer(letter);
            }
        });

        // Needs CommonUtilities.bitmap. The background is whatever BlurBitmapTemp holds from the
        // last slider move.
        showPicture();
        // Shown when leaving this screen, if it has loaded.
        interstitialAd = new InterstitialAd(getActivity(), CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.loadAd();
        return rootView;
    }

    private ItemAdapter list(RecyclerView recyclerView, List<?> items, ItemAdapter.OnItemClick onItemClick) {
        // Every list scrolls horizontally. The adapter is returned so callers can notify it later.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ItemAdapter adapter = new ItemAdapter(items, onItemClick);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * The packs in the sticker list, then the download entry; the download panel lists the others.
     */
    private void listPacks() {
        // Rebuilt from takenPacks each time: downloads starts with all names and loses each taken
        // one. With takenPacks 0, 1, packNames becomes Hearts, Stars, Download and downloads
        // becomes Flowers, Bubbles.
        packNames.clear();
        downloads.clear();
        downloads.addAll(Arrays.asList(PACK_NAMES));
        for (int pack : takenPacks) {
            packNames.add(PACK_NAMES[pack]);
            downloads.remove(PACK_NAMES[pack]);
        }
        packNames.add("Download");
        // Both adapters show these lists by reference, so both are notified.
        downloadAdapter.notifyDataSetChanged();
        stickerAdapter.notifyDataSetChanged();
    }

    /**
     * The blurred copy behind, and the sharp picture within the chosen shape in front.
     */
    private void showPicture() {
        imgBackground.setImageBitmap(CommonUtilities.BlurBitmapTemp);
        Bitmap picture = CommonUtilities.bitmap;
        // Each call makes a new bitmap at the picture's size.
        Bitmap shaped = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shaped);
        // The shape is stretched over the whole picture, whatever its own proportions.
        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), shape), null,
                new Rect(0, 0, picture.getWidth(), picture.getHeight()), null);
        Paint paint = new Paint();
        // SRC_IN keeps the picture's pixels only where the shape already drawn is opaque and
        // scales them by its alpha. Outside a circle the result is transparent, so the blurred
        // copy shows through. The shape must be drawn first for this to work.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(picture, 0, 0, paint);
        imgForeground.setImageBitmap(shaped);
    }

    /**
     * Puts a sticker or a letter on the picture, each a little beside the one before.
     */
    private void addLayer(View layer) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Offsets cycle through 0, 60, 120 and 180 pixels, based on the number of views already in
        // LL_Layers, so the fifth view lands back at 0.
        params.leftMargin = params.topMargin = 60 * (LL_Layers.getChildCount() % 4);
        LL_Layers.addView(layer, params);
    }

    /**
     * Saves what MainContainer shows as a PNG in the My Work folder.
     */
    private void save() {
        // Sized from MainContainer as laid out at save time; a zero width or height makes
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(MainContainer.getWidth(), MainContainer.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the container with all its children as they currently appear.
        MainContainer.draw(new Canvas(picture));
        // Named by the time in milliseconds, so saves made in different milliseconds do not
        // overwrite each other.
        File file = new File(CommonUtilities.getWorkFolder(getActivity()), "Photo_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value does not change the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(getActivity(), "Saved to My Work", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(getActivity(), "The picture could not be saved", Toast.LENGTH_SHORT).show();
        }
    }

    private void open(View panel, int counter) {
        // Each panel opened from the main menu replaces the menu and marks the button with
        // ic_true.
        flyOut(LL_MainMenu, panel);
        imgButtonImage.setImageResource(R.drawable.ic_true);
        Counter = counter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgButtonImage:
                // With a panel open this steps back as Back does; with none it saves.
                if (Counter != 0) {
                    getActivity().onBackPressed();
                } else {
                    save();
                }
                break;
            case R.id.imgTextClose:
                getActivity().onBackPressed();
                break;
            case R.id.txtBlur:
                open(fragment_Blur, 1);
                break;
            case R.id.txtShape:
                open(recycler_view_shapes, 2);
                break;
            case R.id.txtText:
                open(LL_TextMainLayout, 4);
                // Only the text panel shows its own close button.
                imgTextClose.setVisibility(View.VISIBLE);
                break;
            case R.id.txtSticker:
                open(Sticker_Category_recycler_view, 7);
                break;
            case R.id.txtABC:
                open(ABCsCategory, 10);
                break;
            case R.id.txtFont:
                // These two panels replace the text panel, not the main menu, and leave the
                // button's icon as it is.
                flyOut(LL_TextMainLayout, Fonts_recycler_view);
                Counter = 5;
                break;
            case R.id.txtTextBlur:
                flyOut(LL_TextMainLayout, fragment_Blur);
                Counter = 6;
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Kept so the slider starts from this value next time.
        CommonUtilities.BlurProgress = progress;
        // Re-blurs at full size on every change, using the slider value as the radius. Each pass
        // reads 2 * radius + 1 pixels per pixel, which is 21 at the default of 10; a radius of 0
        // gives an unchanged copy.
        CommonUtilities.BlurBitmapTemp = CommonUtilities.fastblur(CommonUtilities.BlurBitmap, 1f, progress);
        imgBackground.setImageBitmap(CommonUtilities.BlurBitmapTemp);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    // F L Y I N

    /**
     * Slides view out, then slides viewFlyIn in.
     */
    public static void flyOut(final View view, final View viewFlyIn) {
        // The slide-out animation; everything else happens when it ends.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the finished animation before hiding the view.
                view.clearAnimation();
                view.setVisibility(View.GONE);
                // viewFlyIn becomes visible only after the first view has gone.
                viewFlyIn.setVisibility(View.VISIBLE);
                viewFlyIn.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * The screen's lists: drawables (Integer) show as pictures, anything else as its word.
     */
    public static class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * How each list tells its owner which position was tapped.
         */
        interface OnItemClick {
            void onItemClick(int position);
        }

        private final List<?> items;
        private final OnItemClick onItemClick;
        /**
         * These apply to the words of every item in this adapter; the letter-style list changes
         * them on lettersAdapter.
         */
        Typeface typeface = Typeface.DEFAULT;
        int colour = Color.WHITE;

        ItemAdapter(List<?> items, OnItemClick onItemClick) {
            this.items = items;
            this.onItemClick = onItemClick;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract. The item's views
            // are looked up on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_thumb, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            ImageView image = (ImageView) holder.itemView.findViewById(R.id.imgThumb);
            TextView word = (TextView) holder.itemView.findViewById(R.id.txtName);
            // Visibility and text are set for both kinds on every bind, because a holder may have
            // shown the other kind before.
            image.setVisibility(item instanceof Integer ? View.VISIBLE : View.GONE);
            if (item instanceof Integer) {
                image.setImageResource((Integer) item);
            }
            word.setText(item instanceof Integer ? "" : item.toString());
            word.setTypeface(typeface);
            word.setTextColor(colour);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time, so after an in-place change and notify the
                    // tap maps to the current item.
                    onItemClick.onItemClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
