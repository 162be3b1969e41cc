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

/**
 * Lists the objective chapters and opens the chosen one in PdfActivity. When isLoaded() is true, the
 * chapter opens only after the interstitial path runs. The chapter list is filled once per
 * instance and then reused.
 */
public final class ObjectiveChaptersFragment extends Fragment {
    private InterstitialAd interstitialAd;
    /**
     * Maps view ids to views found under getView(). It is created lazily in findCachedViewById and
     * emptied in onDestroyView.
     */
    private HashMap<Integer, View> viewCache;
    private final ArrayList<ChapterModel> chapters = new ArrayList<ChapterModel>();


    /**
     * There are two paths. If isLoaded() is true, show() is called and opening waits for
     * onAdClosed() in the listener. If there is no ad (ads disabled) or isLoaded() is false, the
     * chapter opens at once and loadInterstitialAd() runs.
     */
    private void showAdThenOpen(int position, ArrayList<ChapterModel> list) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();

            // Open the chapter from the ad's callback
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // If isAdded() is false by the time onAdClosed() runs, the click is dropped, and
                    // no new ad is requested either.
                    if (!ObjectiveChaptersFragment.this.isAdded()) {


                        return;
                    }

                    openPdfFromAd(ObjectiveChaptersFragment.this, list, position);
                    reloadAdAfterClose(ObjectiveChaptersFragment.this);
                }
            });
        } else {
            openPdf(list, position);
            loadInterstitialAd();
        }
    }

    public static final void handleItemClick(ObjectiveChaptersFragment fragment, int position, ArrayList list) {
        fragment.showAdThenOpen(position, list);
    }

    /**
     * Returns the field itself, not a copy, so the click listener sees the list as filled at click
     * time.
     */
    public static final ArrayList getChapters(ObjectiveChaptersFragment fragment) {
        return fragment.chapters;
    }

    public static final void reloadAdAfterClose(ObjectiveChaptersFragment fragment) {

        fragment.loadInterstitialAd();
    }

    public static final void openPdfFromAd(ObjectiveChaptersFragment fragment, ArrayList list, int position) {
        fragment.openPdf(list, position);
    }

    private void loadInterstitialAd() {


        // Unlike ChaptersFragment, this request carries AdSettings.getAdRequestParam().
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdSettings adSettings = AdSettings.INSTANCE;
        adRequestBuilder.addKeyword(adSettings.getAdRequestParam());
        AdRequest adRequest = adRequestBuilder.build();
        // With ads disabled, interstitialAd keeps its previous value. Each enabled call replaces
        // it with a new instance on the application context, or on null when getContext() returns null.
        if (adSettings.isAdsEnabled()) {
            Context context = this.getContext();
            interstitialAd = new InterstitialAd(context != null ? context.getApplicationContext() : null);
            interstitialAd.setAdUnitId(adSettings.getInterstitialUnitId());
            interstitialAd.loadAd(adRequest);
        }

    }

    /**
     * position must be a valid index into chapters. "file" gets the name set in
     * populateObjectiveChapters, such as "cho1.pdf", and "filename" gets the title.
     */
    private void openPdf(ArrayList<ChapterModel> chapters, int position) {
        Intent intent = new Intent(this.getContext(), PdfActivity.class);
        intent.putExtra("file", chapters.get(position).getPdfname());
        intent.putExtra("filename", chapters.get(position).getChaptername());


        // Only this screen sets the flag; ChaptersFragment sends no such extra.
        intent.putExtra(AdSettings.INSTANCE.getPdfExtraKey(), true);
        this.startActivity(intent);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the views of the old root, so later lookups query the current one.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<Integer,View>();
        }

        View view = this.viewCache.get(id);
        // A null from the map counts as a miss, so an id not found before is looked up again.
        if (view == null) {
            View root = this.getView();
            // Nothing is cached when getView() returns null.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final void populateObjectiveChapters() {


        ArrayList<ChapterModel> objectiveChapters = this.chapters;
        objectiveChapters.add(new ChapterModel("Rest and Motion Kinematics (objective)", null,
                null, false, false, false, null, null, false,
                null, 0, 0, 0, 8190, null));
        objectiveChapters.add(new ChapterModel("The Forces (objective)", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));

        objectiveChapters.add(new ChapterModel("Newton's Laws of Motion (objective)", null,
                null, false, false, false, null, null, false,
                null, 0, 0, 0, 8190, null));

        objectiveChapters.add(new ChapterModel("Friction (objective)", null, null,
                false, false, false, null, null, false, null,
                0, 0, 0, 8190, null));


        objectiveChapters.add(new ChapterModel("Circular Motion (objective) ", null,
                null, false, false, false, null, null, false,
                null, 0, 0, 0, 8190, null));

        objectiveChapters.add(new ChapterModel("Work and Energy (objective)", null,
                null, false, false, false, null, null, false,
                null, 0, 0, 0, 8190, null));

        objectiveChapters.add(new ChapterModel("Centre of Mass, Linear Momentum, Collision (objective)",
                null, null, false, false, false, null,
                null, false, null, 0, 0, 0, 8190,
                null));

        objectiveChapters.add(new ChapterModel("Rotational Mechanics (objective)", null,
                null, false, false, false, null, null, false,
                null, 0, 0, 0, 8190, null));

        objectiveChapters.add(new ChapterModel("Geometrical Optics (objective)",
                null, null, false, false, false, null,
                null, false, null, 0, 0, 0, 8190,
                null));


        objectiveChapters.add(new ChapterModel("Electric Field and Potential (objective)",
                null, null, false, false, false, null,
                null, false, null, 0, 0, 0, 8190,
                null));

        objectiveChapters.add(new ChapterModel("Gauss's Law (objective)",
                null, null, false, false, false, null,
                null, false, null, 0, 0, 0, 8190,
                null));

        objectiveChapters.add(new ChapterModel("Electric Current in Conductors (objective)",
                null, null, false, false, false, null,
                null, false, null, 0, 0, 0, 8190,
                null));

        objectiveChapters.add(new ChapterModel("Thermal and Chemical Effects of Current (objective)",
                null, null, false, false, false, null,
                null, false, null, 0, 0, 0, 8190,
                null));

        objectiveChapters.add(new ChapterModel("Magnetic Field (objective)",
                null, null, false, false, false, null,
                null, false, null, 0, 0, 0, 8190,
                null));

        objectiveChapters.add(new ChapterModel("Magnetic Field due to a Current (objective)",
                null, null, false, false, false, null,
                null, false, null, 0, 0, 0, 8190,
                null));

        objectiveChapters.add(new ChapterModel("Magnetic Properties of Matter (objective)",
                null, null, false, false, false, null,
                null, false, null, 0, 0, 0, 8190,
                null));

        objectiveChapters.add(new ChapterModel("Electromagnetic Induction (objective)",
                null, null, false, false, false, null,
                null, false, null, 0, 0, 0, 8190,
                null));

        objectiveChapters.add(new ChapterModel("Alternating Current (objective)",
                null, null, false, false, false, null,
                null, false, null, 0, 0, 0, 8190,
                null));


        int i = 0;


        // Number the chapters and assign their PDF file names
        for (int size = this.chapters.size(); i < size; ++i) {
            // Numbers follow list order. Index 0 gives "1." and "cho1.pdf", and the last of the 18
            // entries gives "18." and "cho18.pdf". Inserting or reordering a chapter shifts every
            // later file name.
            this.chapters.get(i).setChapterno(i + 1 + ".");
            ChapterModel chapter = this.chapters.get(i);
            String format = String.format("cho%d.pdf", i + 1);
            chapter.setPdfname(format);
        }


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadInterstitialAd();

        // An empty builder yields a policy that detects nothing, and setVmPolicy applies it to the
        // whole process, not only this fragment. It runs on every call, before the isAdded() check.
        StrictMode.VmPolicy policy = (new StrictMode.VmPolicy.Builder()).build();
        StrictMode.setVmPolicy(policy);
        if (this.isAdded()) {


            Object aux = this.findCachedViewById(R.id.recyclerView);

            ((RecyclerView) aux).setLayoutManager(new LinearLayoutManager(this.getActivity()));
            aux = this.findCachedViewById(R.id.recyclerView);
            ((RecyclerView) aux).setHasFixedSize(true);

            Context context = this.getContext();
            if (context != null) {
                aux = this.findCachedViewById(R.id.recyclerView);
                RecyclerView recyclerView = (RecyclerView) aux;
                ArrayList<ChapterModel> chapters = this.chapters;
                ChapterAdapter.OnItemClickListener listener = new ChapterAdapter.OnItemClickListener() {

                    @Override

                    public void onItemClick(int position) {
                        handleItemClick(ObjectiveChaptersFragment.this, position, getChapters(ObjectiveChaptersFragment.this));
                    }
                };
                // The adapter is handed this.chapters before the list is filled below.
                recyclerView.setAdapter(new ChapterAdapter(chapters, context, listener));
            }
            // Filling only an empty list keeps a repeated onViewCreated on the same instance from appending
            // the chapters twice.
            if (this.chapters.isEmpty()) {

                populateObjectiveChapters();
            }
        } else {
            // When isAdded() is false, the list is neither wired to the view nor filled. Only the toast
            // appears, and only if getContext() is non-null.
            Context context = this.getContext();
            if (context != null) ContextUtilsKt.toast(context, "added");
        }
    }
}
