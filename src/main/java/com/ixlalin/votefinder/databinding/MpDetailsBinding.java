/*
 * Binds the mp_details layout to a Model and a ViewUtils. The constructor pulls the tagged views
 * out of the inflated tree. The setters and the model's change callback record which input changed
 * as bits in one shared dirty-flag word. executeBindings later reads and clears that word to
 * decide which views to refresh. Each refresh reads the model's constituency JSON object by key
 * and asks ViewUtils to turn each element into text, a visibility or a list of strings, which are
 * then pushed into text views, layouts and QuickRecyclerViews. The static inflate and bind methods
 * create instances.
 */
package com.ixlalin.votefinder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlalin.votefinder.Model;
import com.ixlalin.votefinder.R;
import com.ixlalin.votefinder.Updater;
import com.ixlalin.votefinder.ViewUtils;
import com.ixlalin.votefinder.views.QuickRecyclerView;

import java.util.List;

public class MpDetailsBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null here and maps only tagged views and
     * the views listed by id below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // This view is found by id rather than by a binding tag. The value 25 is its slot in the
        // bindings array, which is why mpDetailsMainContent is read from bindings[25].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mp_details_main_content, 25);
    }
    // views
    @NonNull
    private final TextView mpNameView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView partyView;
    @NonNull
    private final TextView parliamentsView;
    @NonNull
    private final TextView twitterView;
    @NonNull
    private final TextView emailView;
    @NonNull
    private final LinearLayout parlPhoneLayout;
    @NonNull
    private final TextView parlPhoneView;
    @NonNull
    private final LinearLayout parlFaxLayout;
    @NonNull
    private final TextView parlFaxView;
    @NonNull
    private final LinearLayout constitPhoneLayout;
    @NonNull
    private final TextView constitPhoneView;
    @NonNull
    private final LinearLayout constitFaxLayout;
    @NonNull
    private final TextView constitFaxView;
    @NonNull
    private final TextView constitAddressLabel;
    @NonNull
    private final TextView constitAddressView;
    @NonNull
    private final TextView govPostsLabel;
    @NonNull
    private final QuickRecyclerView govPostsList;
    @NonNull
    private final TextView committeesLabel;
    @NonNull
    private final QuickRecyclerView committeesList;
    @NonNull
    private final TextView parlPostsLabel;
    @NonNull
    private final QuickRecyclerView parlPostsList;
    @NonNull
    private final TextView oppPostsLabel;
    @NonNull
    private final QuickRecyclerView oppPostsList;
    @NonNull
    public final LinearLayout mpDetailsLinearlayout;
    @NonNull
    public final LinearLayout mpDetailsMainContent;
    // variables
    @Nullable
    private Model mModel;
    @Nullable
    private Updater mUpdater;
    @Nullable
    private ViewUtils mUtils;
    // runtime
    // dirty bits: 0x1 model, 0x2 utils, 0x8 model.constituency, 0x10 full rebind
    private long mDirtyFlags = -1;

    public MpDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable slots, matching the single slot 0 that setModel
        // registers the model in.
        super(bindingComponent, root, 1);
        // The 26 entries hold the root at index 0, the tagged views at 1 to 24, and the id-listed
        // view at 25.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.mpNameView = (TextView) bindings[1];
        // Each binding tag is cleared once its view has been located, since the tag is only needed
        // for the lookup.
        this.mpNameView.setTag(null);
        this.parlFaxView = (TextView) bindings[10];
        this.parlFaxView.setTag(null);
        this.constitPhoneLayout = (LinearLayout) bindings[11];
        this.constitPhoneLayout.setTag(null);
        this.constitPhoneView = (TextView) bindings[12];
        this.constitPhoneView.setTag(null);
        this.constitFaxLayout = (LinearLayout) bindings[13];
        this.constitFaxLayout.setTag(null);
        this.constitFaxView = (TextView) bindings[14];
        this.constitFaxView.setTag(null);
        this.constitAddressLabel = (TextView) bindings[15];
        this.constitAddressLabel.setTag(null);
        this.constitAddressView = (TextView) bindings[16];
        this.constitAddressView.setTag(null);
        this.govPostsLabel = (TextView) bindings[17];
        this.govPostsLabel.setTag(null);
        this.govPostsList = (QuickRecyclerView) bindings[18];
        this.govPostsList.setTag(null);
        this.committeesLabel = (TextView) bindings[19];
        this.committeesLabel.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.committeesList = (QuickRecyclerView) bindings[20];
        this.committeesList.setTag(null);
        this.parlPostsLabel = (TextView) bindings[21];
        this.parlPostsLabel.setTag(null);
        this.parlPostsList = (QuickRecyclerView) bindings[22];
        this.parlPostsList.setTag(null);
        this.oppPostsLabel = (TextView) bindings[23];
        this.oppPostsLabel.setTag(null);
        this.oppPostsList = (QuickRecyclerView) bindings[24];
        this.oppPostsList.setTag(null);
        this.partyView = (TextView) bindings[3];
        this.partyView.setTag(null);
        this.parliamentsView = (TextView) bindings[4];
        this.parliamentsView.setTag(null);
        this.twitterView = (TextView) bindings[5];
        this.twitterView.setTag(null);
        this.emailView = (TextView) bindings[6];
        this.emailView.setTag(null);
        this.parlPhoneLayout = (LinearLayout) bindings[7];
        this.parlPhoneLayout.setTag(null);
        this.parlPhoneView = (TextView) bindings[8];
        this.parlPhoneView.setTag(null);
        this.parlFaxLayout = (LinearLayout) bindings[9];
        this.parlFaxLayout.setTag(null);
        this.mpDetailsLinearlayout = (LinearLayout) bindings[0];
        this.mpDetailsLinearlayout.setTag(null);
        // This view was found by id, so unlike the others it has no binding tag to clear.
        this.mpDetailsMainContent = (LinearLayout) bindings[25];
        setRootTag(root);
        // This replaces the initial -1 with only the full-rebind bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because every mask tested in executeBindings
                // includes 0x10, so this bit alone refreshes all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a model change callback.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 14, 13 and 10 stand for utils, updater and model. Any other id leaves the binding
        // unchanged and returns false, so the caller knows the variable was not accepted.
        if (14 == variableId) {
            setUtils((ViewUtils) variable);
        }
        else if (13 == variableId) {
            setUpdater((Updater) variable);
        }
        else if (10 == variableId) {
            setModel((Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUtils(@Nullable ViewUtils utils) {
        this.mUtils = utils;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x1b mask but not the 0x19 mask. A new ViewUtils therefore
            // recomputes every text, visibility and list, but leaves parliamentsView as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public ViewUtils getUtils() {
        return mUtils;
    }
    public void setUpdater(@Nullable Updater updater) {
        // The updater is only stored. No dirty bit is set and no rebind is requested, so this call
        // does not change any view by itself.
        this.mUpdater = updater;
    }
    @Nullable
    public Updater getUpdater() {
        return mUpdater;
    }
    public void setModel(@Nullable Model model) {
        // Registers the new model in local slot 0 and drops any registration on the previous
        // model. Later notifications from it arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized(this) {
            // Bit 0x1 is in both the 0x1b and 0x19 masks, so a new model refreshes every
            // model-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public Model getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, set up by setModel, is the only registered slot. Notifications from any other
        // slot are reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((Model) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(Model model, int fieldId) {
        // Field id 0 means the whole model changed. Model.CONSTITUENCY sets only 0x8, which still
        // lies in both masks, so either way every field view is refreshed. Returning true asks for
        // a rebind, and any other model field is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == Model.CONSTITUENCY) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock. A change arriving during the
            // pass therefore sets a fresh bit and is kept for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass uses the same utils and model.
        ViewUtils utils = mUtils;
        Model model = mModel;
        JsonObject modelConstituency = null;
        JsonElement modelConstituencyMpName = null;
        JsonElement modelConstituencyMpTwitter = null;
        JsonElement modelConstituencyMpConstitPhone = null;
        JsonElement modelConstituencyMpParlPosts = null;
        JsonElement modelConstituencyMpGovPosts = null;
        JsonElement modelConstituencyMpCommittees = null;
        JsonElement modelConstituencyMpParlFax = null;
        JsonElement modelConstituencyMpParty = null;
        JsonElement modelConstituencyMpEmail = null;
        JsonElement modelConstituencyMpConstitFax = null;
        JsonElement modelConstituencyMpOppPosts = null;
        JsonElement modelConstituencyMpConstitAddress = null;
        JsonElement modelConstituencyName = null;
        JsonElement modelConstituencyMpParlPhone = null;
        JsonElement modelConstituencyMpParliaments = null;
        String mpNameText = null;
        String twitterText = null;
        String constitPhoneText = null;
        String parlFaxText = null;
        String partyText = null;
        String emailText = null;
        String constitFaxText = null;
        String constitAddressText = null;
        String nameText = null;
        String parlPhoneText = null;
        String modelConstituencyMpParliamentsToString = null;
        String parliamentsText = null;
        // Visibilities default to 0, which is View.VISIBLE. Without a ViewUtils, every row stays
        // shown with null text and null list items.
        int twitterVisibility = 0;
        int constitPhoneVisibility = 0;
        int parlPostsVisibility = 0;
        int govPostsVisibility = 0;
        int committeesVisibility = 0;
        int parlFaxVisibility = 0;
        int emailVisibility = 0;
        int constitFaxVisibility = 0;
        int oppPostsVisibility = 0;
        int constitAddressVisibility = 0;
        int parlPhoneVisibility = 0;
        List<String> parlPostsItems = null;
        List<String> govPostsItems = null;
        List<String> committeesItems = null;
        List<String> oppPostsItems = null;
        // 0x1b combines the model, utils, constituency and full-rebind bits. For example, a
        // utils-only change gives 0x2 & 0x1b = 0x2, so this branch runs.
        if ((dirtyFlags & 0x1bL) != 0) {
            if (model != null) {
                modelConstituency = model.getConstituency();
            }
            // A null model or a null constituency leaves every element null, and ViewUtils decides
            // what text and visibility that yields.
            if (modelConstituency != null) {
                // JsonObject.get returns null for a key the object lacks, so a missing field flows
                // through as a null element.
                modelConstituencyMpName = modelConstituency.get("mp_name");
                modelConstituencyMpTwitter = modelConstituency.get("mp_twitter");
                modelConstituencyMpConstitPhone = modelConstituency.get("mp_constit_phone");
                modelConstituencyMpParlPosts = modelConstituency.get("mp_parl_posts");
                modelConstituencyMpGovPosts = modelConstituency.get("mp_gov_posts");
                modelConstituencyMpCommittees = modelConstituency.get("mp_committees");
                modelConstituencyMpParlFax = modelConstituency.get("mp_parl_fax");
                modelConstituencyMpParty = modelConstituency.get("mp_party");
                modelConstituencyMpEmail = modelConstituency.get("mp_email");
                modelConstituencyMpConstitFax = modelConstituency.get("mp_constit_fax");
                modelConstituencyMpOppPosts = modelConstituency.get("mp_opp_posts");
                modelConstituencyMpConstitAddress = modelConstituency.get("mp_constit_address");
                modelConstituencyName = modelConstituency.get("name");
                modelConstituencyMpParlPhone = modelConstituency.get("mp_parl_phone");
            }
            // Each element goes through extract for its text, through isThere for a visibility
            // value and through listOf for list contents. These results feed straight into the
            // view setters below.
            if (utils != null) {
                mpNameText = utils.extract(modelConstituencyMpName);
                twitterVisibility = utils.isThere(modelConstituencyMpTwitter);
                twitterText = utils.extract(modelConstituencyMpTwitter);
                constitPhoneVisibility = utils.isThere(modelConstituencyMpConstitPhone);
                constitPhoneText = utils.extract(modelConstituencyMpConstitPhone);
                parlPostsItems = utils.listOf(modelConstituencyMpParlPosts);
                parlPostsVisibility = utils.isThere(modelConstituencyMpParlPosts);
                govPostsItems = utils.listOf(modelConstituencyMpGovPosts);
                govPostsVisibility = utils.isThere(modelConstituencyMpGovPosts);
                committeesItems = utils.listOf(modelConstituencyMpCommittees);
                committeesVisibility = utils.isThere(modelConstituencyMpCommittees);
                parlFaxText = utils.extract(modelConstituencyMpParlFax);
                parlFaxVisibility = utils.isThere(modelConstituencyMpParlFax);
                partyText = utils.extract(modelConstituencyMpParty);
                emailVisibility = utils.isThere(modelConstituencyMpEmail);
                emailText = utils.extract(modelConstituencyMpEmail);
                constitFaxVisibility = utils.isThere(modelConstituencyMpConstitFax);
                constitFaxText = utils.extract(modelConstituencyMpConstitFax);
                oppPostsVisibility = utils.isThere(modelConstituencyMpOppPosts);
                oppPostsItems = utils.listOf(modelConstituencyMpOppPosts);
                constitAddressText = utils.extract(modelConstituencyMpConstitAddress);
                constitAddressVisibility = utils.isThere(modelConstituencyMpConstitAddress);
                nameText = utils.extract(modelConstituencyName);
                parlPhoneVisibility = utils.isThere(modelConstituencyMpParlPhone);
                parlPhoneText = utils.extract(modelConstituencyMpParlPhone);
            }
            // 0x19 leaves out the utils bit because this text does not use ViewUtils. For example,
            // 0x2 & 0x19 = 0, so a utils-only change skips it.
            if ((dirtyFlags & 0x19L) != 0) {
                if (modelConstituency != null) {
                    modelConstituencyMpParliaments = modelConstituency.get("mp_parliaments");
                }
                // If the element is missing, the string stays null and the concatenation below
                // yields "Parliaments: null". Otherwise the element's JSON text is appended as it
                // stands.
                if (modelConstituencyMpParliaments != null) {
                    modelConstituencyMpParliamentsToString = modelConstituencyMpParliaments.toString();
                }
                parliamentsText = "Parliaments: " + modelConstituencyMpParliamentsToString;
            }
        }
        // This uses the same mask as the compute branch, so every value computed above is applied,
        // including the nulls and zeros left when utils is null.
        if ((dirtyFlags & 0x1bL) != 0) {
                TextViewBindingAdapter.setText(this.mpNameView, mpNameText);
                TextViewBindingAdapter.setText(this.parlFaxView, parlFaxText);
                this.constitPhoneLayout.setVisibility(constitPhoneVisibility);
                TextViewBindingAdapter.setText(this.constitPhoneView, constitPhoneText);
                this.constitFaxLayout.setVisibility(constitFaxVisibility);
                TextViewBindingAdapter.setText(this.constitFaxView, constitFaxText);
                // The label and its content share one visibility value, so the section hides or
                // shows as a unit. The same holds for each posts and committees section below.
                this.constitAddressLabel.setVisibility(constitAddressVisibility);
                this.constitAddressView.setVisibility(constitAddressVisibility);
                TextViewBindingAdapter.setText(this.constitAddressView, constitAddressText);
                this.govPostsLabel.setVisibility(govPostsVisibility);
                this.govPostsList.setVisibility(govPostsVisibility);
                // A list's visibility and its items both come from the same JSON element, so a
                // section is hidden or filled together.
                this.govPostsList.setItems(govPostsItems);
                this.committeesLabel.setVisibility(committeesVisibility);
                TextViewBindingAdapter.setText(this.nameView, nameText);
                this.committeesList.setVisibility(committeesVisibility);
                this.committeesList.setItems(committeesItems);
                this.parlPostsLabel.setVisibility(parlPostsVisibility);
                this.parlPostsList.setVisibility(parlPostsVisibility);
                this.parlPostsList.setItems(parlPostsItems);
                this.oppPostsLabel.setVisibility(oppPostsVisibility);
                this.oppPostsList.setVisibility(oppPostsVisibility);
                this.oppPostsList.setItems(oppPostsItems);
                TextViewBindingAdapter.setText(this.partyView, partyText);
                this.twitterView.setVisibility(twitterVisibility);
                TextViewBindingAdapter.setText(this.twitterView, twitterText);
                this.emailView.setVisibility(emailVisibility);
                TextViewBindingAdapter.setText(this.emailView, emailText);
                this.parlPhoneLayout.setVisibility(parlPhoneVisibility);
                TextViewBindingAdapter.setText(this.parlPhoneView, parlPhoneText);
                this.parlFaxLayout.setVisibility(parlFaxVisibility);
        }
        // The text colour depends on no variable, so it is set only on a full rebind, such as the
        // first pass after construction.
        if ((dirtyFlags & 0x10L) != 0) {
                this.govPostsList.setTextColour("#eeeeee");
                this.committeesList.setTextColour("#eeeeee");
                this.parlPostsList.setTextColour("#eeeeee");
                this.oppPostsList.setTextColour("#eeeeee");
        }
        // The parliaments text is applied under its own narrower mask, matching the branch that
        // computed it.
        if ((dirtyFlags & 0x19L) != 0) {
                TextViewBindingAdapter.setText(this.parliamentsView, parliamentsText);
        }
    }

    /**
     * This overload uses the default DataBindingComponent.
     */
    public static MpDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MpDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates mp_details under the given parent, attaching it if asked, and
        // returns the binding created for it.
        return DataBindingUtil.<MpDetailsBinding>inflate(inflater, R.layout.mp_details, root, attachToRoot, bindingComponent);
    }
    public static MpDetailsBinding inflate(LayoutInflater inflater) {
        // This overload uses the default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MpDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and left unattached, and then the resulting root
        // is validated and bound.
        return bind(inflater.inflate(R.layout.mp_details, null, false), bindingComponent);
    }
    public static MpDetailsBinding bind(View view) {
        // This overload uses the default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MpDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag written for mp_details. Any view with another tag, or
        // with none, is rejected before a binding is built.
        if (!"layout/mp_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MpDetailsBinding(bindingComponent, view);
    }
}
