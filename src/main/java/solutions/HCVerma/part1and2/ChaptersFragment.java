/*
 * Shows a fixed list of 47 chapters in a RecyclerView and opens the tapped chapter's PDF in
 * PdfActivity, sometimes behind an interstitial ad. onViewCreated requests an ad, attaches a
 * ChapterAdapter whose click listener goes through handleItemClick to showAdThenOpen, and then
 * fills the chapter list once. A tap either shows a loaded ad and opens the PDF from the ad's
 * close callback before requesting a fresh ad, or opens the PDF at once and starts a new load. The
 * chapters list and the interstitialAd field are the state these paths share. Views are looked up
 * through a cache that onDestroyView empties.
 */
package solutions.HCVerma.part1and2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

import solutions.HCVerma.part1and2.adapter.ChapterAdapter;
import solutions.HCVerma.part1and2.model.ChapterModel;

public final class ChaptersFragment extends Fragment {
    /**
     * Stays null until loadInterstitialAd runs with ads enabled. After that, each enabled load
     * replaces it, so it always refers to the most recently requested ad.
     */
    private InterstitialAd interstitialAd;
    /**
     * Keyed by view id. It is filled by findCachedViewById and emptied in onDestroyView.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * This one list is both passed to the adapter and read by the click handler through
     * getChapters. A tapped position therefore indexes the same entries that populateChapters
     * numbered.
     */
    private final ArrayList<ChapterModel> chapters = new ArrayList<ChapterModel>();


    /**
     * If isLoaded() is true, show() is called and opening moves to onAdClosed() of the listener set
     * below; the ad is reloaded only after onAdClosed() runs. If there is no ad (ads disabled) or
     * isLoaded() is false, the chapter opens now and loadInterstitialAd() runs.
     */
    private void showAdThenOpen(int position, final ArrayList<ChapterModel> list) {
        // The null check covers a tap made before any enabled load has happened. isLoaded() stays
        // false while a request is still in flight, so such a tap takes the else branch.
        if (interstitialAd != null && interstitialAd.isLoaded()) {

            interstitialAd.show();
            // Open the chapter from the ad's callback
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // If isAdded() is false when onAdClosed() runs, the chapter is not opened and no
                    // new ad is loaded.
                    if (!ChaptersFragment.this.isAdded()) {
                        return;
                    }
                        // Both position and list are captured from the showAdThenOpen call, so the
                        // chapter that opens is the one tapped before the ad appeared.
                        openPdfFromAd(ChaptersFragment.this, list, position);
                        reloadAdAfterClose(ChaptersFragment.this);

                }
            });
        } else {
            // On this path the new load replaces interstitialAd even if an earlier request has not
            // finished. Quick repeated taps can therefore keep restarting the request.
            openPdf(list, position);
            loadInterstitialAd();
        }
    }

    /**
     * Public static forwarders like this one let the anonymous listeners reach private members by
     * taking the fragment as an argument. In the shown code, list is always this fragment's own
     * chapters.
     */
    public static final void handleItemClick(ChaptersFragment fragment, int position, ArrayList list) {
        fragment.showAdThenOpen(position, list);
    }

    /**
     * Returns the field itself, not a copy, so callers see later additions made by
     * populateChapters.
     */
    public static final ArrayList getChapters(ChaptersFragment fragment) {
        return fragment.chapters;
    }

    /**
     * Called from onAdClosed once the chapter is opened, so a new ad request starts only after the
     * previous ad has been dismissed.
     */
    public static final void reloadAdAfterClose(ChaptersFragment fragment) {

        fragment.loadInterstitialAd();
    }

    /**
     * Kept separate from handleItemClick so that the close callback opens the PDF directly rather
     * than going back through the ad check.
     */
    public static final void openPdfFromAd(ChaptersFragment fragment, ArrayList list, int position) {
        fragment.openPdf(list, position);
    }

    private void loadInterstitialAd() {
        // The request is built on every call, even when ads are disabled and it goes unused.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSettings adSettings = AdSettings.INSTANCE;
        // When ads are off, interstitialAd keeps its prior value. Otherwise every call discards
        // the old instance and creates a new one on the application context (null if getContext() returns
        // null), with the configured unit id.
        if (adSettings.isAdsEnabled()) {
            Context context = this.getContext();
            // Using the application context means the ad does not hold a reference to the hosting
            // activity.
            interstitialAd = new InterstitialAd(context != null ? context.getApplicationContext() : null);

            interstitialAd.setAdUnitId(adSettings.getInterstitialUnitId());

            interstitialAd.loadAd(adRequest);
        }

    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException when position is outside 0..size-1. This
     * means a tap can only open chapters that populateChapters has already added.
     */
    private void openPdf(ArrayList<ChapterModel> chapters, int position) {
        Intent intent = new Intent(this.getContext(), PdfActivity.class);
        // PdfActivity receives two extras: "file" holds the generated name such as "ch3.pdf", and
        // "filename" holds the display title, such as "Rest and Motion Kinematics" for position 2.
        intent.putExtra("file", chapters.get(position).getPdfname());
        intent.putExtra("filename", chapters.get(position).getChaptername());
        this.startActivity(intent);

    }

    private void populateChapters() {
        ArrayList<ChapterModel> chapters = this.chapters;
        // Only the title argument differs between entries; every other constructor argument is the
        // same in all 47 calls. Insertion order sets each chapter's number and PDF name, so
        // inserting or removing an entry shifts every later file name.
        chapters.add(new ChapterModel("Introduction to Physics", null,
                null, false, false, false, null, null, false,
                null, 0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Physics and Mathematics", null,
                null, false, false, false, null, null, false,
                null, 0, 0, 0, 8190, null));


        chapters.add(new ChapterModel("Rest and Motion Kinematics", null,
                null, false, false, false, null, null, false,
                null, 0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("The Forces", null, null, false,
                false, false, null, null, false, null, 0,
                0, 0, 8190, null));

        chapters.add(new ChapterModel("Newton's Laws of Motion", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));


        chapters.add(new ChapterModel("Friction", null, null, false,
                false, false, null, null, false, null, 0,
                0, 0, 8190, null));

        chapters.add(new ChapterModel("Circular Motion ", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Work and Energy", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Centre of Mass, Linear Momentum, Collision",
                null, null, false, false, false, null,
                null, false, null, 0, 0, 0, 8190,
                null));

        chapters.add(new ChapterModel("Rotational Mechanics", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Gravitation", null, null, false,
                false, false, null, null, false, null, 0,
                0, 0, 8190, null));

        chapters.add(new ChapterModel("Simple Harmonics Motion", null,
                null, false, false, false, null, null,
                false, null, 0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Fluid Mechanics", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Some Mechanical Properties of Matter", null,
                null, false, false, false, null, null, false,
                null, 0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Wave Motion and Waves on a String", null,
                null, false, false, false, null, null,
                false, null, 0, 0, 0, 8190, null));


        chapters.add(new ChapterModel("Sound Waves", null, null, false,
                false, false, null, null, false, null, 0,
                0, 0, 8190, null));

        chapters.add(new ChapterModel("Light Waves", null, null, false,
                false, false, null, null, false, null, 0,
                0, 0, 8190, null));

        chapters.add(new ChapterModel("Geometrical Optics", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Optical Instruments", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Dispersion and Spectra", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Speed of Light", null, null, false,
                false, false, null, null, false, null, 0,
                0, 0, 8190, null));

        chapters.add(new ChapterModel("Photometry", null, null, false,
                false, false, null, null, false, null, 0,
                0, 0, 8190, null));

        chapters.add(new ChapterModel("Heat and Temperature", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Kinetic Theory of Gases", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Calorimetry", null, null, false,
                false, false, null, null, false, null, 0,
                0, 0, 8190, null));

        chapters.add(new ChapterModel("Laws of Thermodynamics", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Specific Heat Capacities of Gases", null,
                null, false, false, false, null, null, false,
                null, 0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Heat Transfer", null, null, false,
                false, false, null, null, false, null, 0,
                0, 0, 8190, null));


        chapters.add(new ChapterModel("Electric Field and Potential", null,
                null, false, false, false, null, null, false,
                null, 0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Gauss's Law", null, null, false,
                false, false, null, null, false, null, 0,
                0, 0, 8190, null));

        chapters.add(new ChapterModel("Capacitors", null, null, false,
                false, false, null, null, false, null, 0,
                0, 0, 8190, null));

        chapters.add(new ChapterModel("Electric Current in Conductors", null,
                null, false, false, false, null, null, false,
                null, 0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Thermal and Chemical Effects of Current", null,
                null, false, false, false, null, null,
                false, null, 0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Magnetic Field", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Magnetic Field due to a Current", null,
                null, false, false, false, null, null,
                false, null, 0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Permanent Magnets", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Magnetic Properties of Matter", null,
                null, false, false, false, null, null,
                false, null, 0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Electromagnetic Induction", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Alternating Current", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Electromagnetic Waves", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Electric Current through Gases", null,
                null, false, false, false, null, null,
                false, null, 0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("Photoelectric Effect and Wave-Particle Duality",
                null, null, false, false, false, null,
                null, false, null, 0, 0, 0, 8190,
                null));

        chapters.add(new ChapterModel("Bohr's Model and Physics of Atom", null,
                null, false, false, false, null, null,
                false, null, 0, 0, 0, 8190, null));

        chapters.add(new ChapterModel("X-rays", null, null, false, false,
                false, null, null, false, null, 0, 0, 0,
                8190, null));


        chapters.add(new ChapterModel("Semiconductors and Semiconductor Device", null,
                null, false, false, false, null, null,
                false, null, 0, 0, 0, 8190, null));


        chapters.add(new ChapterModel("The Nucleus", null, null, false,
                false, false, null, null, false, null, 0,
                0, 0, 8190, null));

        chapters.add(new ChapterModel("The Special Theory of Relativity", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));



        // The chapter numbers and file names are assigned after all entries are added, so they
        // follow list position and not any value passed to the constructor.
        int i = 0;



        // Number the chapters and assign their PDF file names
        for (int size = this.chapters.size(); i < size; ++i) {
            // The expression is evaluated left to right: i + 1 is integer addition, and only then
            // is "." appended. For i = 0 this gives "1.", not "01.".
            this.chapters.get(i).setChapterno(i + 1 + ".");


            ChapterModel chapter = this.chapters.get(i);
            // The index is 1-based to match the chapter number. Index 0 gives "ch1.pdf" and the
            // last index, 46, gives "ch47.pdf".
            String format = String.format("ch%d.pdf", i + 1);
            chapter.setPdfname(format);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, container only supplies layout parameters, and the returned
        // view is added to the hierarchy by the fragment framework.
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops references to views from the destroyed hierarchy, so that a
        // later findCachedViewById searches the new view instead of returning old ones.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<Integer, View>();
        }

        // A cached null is treated the same as a missing entry, so an id that findViewById did not
        // find is searched again on every call.
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Returns null without caching anything when getView() returns null.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // Whatever findViewById returns is stored, null included; only the map's get above
            // decides whether the lookup is repeated.
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadInterstitialAd();

        // Installs a VM policy with no detections enabled, replacing any policy set earlier in the
        // process. This happens on every call, whether or not the fragment is added.
        StrictMode.VmPolicy policy = (new StrictMode.VmPolicy.Builder()).build();
        StrictMode.setVmPolicy(policy);
        // When isAdded() is false, the view gets no layout manager or adapter and the list stays
        // unfilled. The ad load and the policy change above still happen.
        if (!this.isAdded()) {


            return;
        }

        // LinearLayoutManager lays rows out vertically by default, using getActivity() as its context.
        Object aux = this.findCachedViewById(R.id.recyclerView);

        ((RecyclerView) aux).setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // Each lookup after the first is answered from viewCache, so all three calls return the
        // same RecyclerView instance.
        aux = this.findCachedViewById(R.id.recyclerView);

        ((RecyclerView) aux).setHasFixedSize(true);

        Context context = this.getContext();
        // When getContext() returns null, the RecyclerView gets no adapter, but the list is still
        // filled below.
        if (context != null) {
            aux = this.findCachedViewById(R.id.recyclerView);

            RecyclerView recyclerView = (RecyclerView) aux;
            ArrayList<ChapterModel> chapters = this.chapters;

            // The listener fetches the list through getChapters at click time rather than
            // capturing the local variable; both refer to the same field.
            ChapterAdapter.OnItemClickListener listener = new ChapterAdapter.OnItemClickListener() {

                @Override

                public void onItemClick(int position) {
                    handleItemClick(ChaptersFragment.this, position, getChapters(ChaptersFragment.this));
                }
            };
            // The adapter is attached before populateChapters runs, and no change notification is
            // sent here. Entries added below therefore reach the adapter only through the shared
            // list.
            recyclerView.setAdapter(new ChapterAdapter(chapters, context, listener));
        }

        // Only an empty list is filled, so a second onViewCreated on the same instance does not duplicate
        // entries.
        if (this.chapters.isEmpty()) {
            // Because this runs after setAdapter, on the first creation the adapter is handed an
            // empty list that is filled immediately afterwards.
            populateChapters();
        }
    }


}
