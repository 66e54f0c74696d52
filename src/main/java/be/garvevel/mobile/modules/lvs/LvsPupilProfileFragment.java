/*
 * Builds a screen showing one pupil's profile: a header card, a keyword, the class titularissen, a
 * follow button, presence fields and tabs of gadgets. onCreateView inflates the layout, binds the
 * views, wires the follow toggle and reads the pupil id and class id from the arguments. If a
 * parcelled Pupil is passed, it fills the header at once. The Android fragment lifecycle runs
 * onActivityCreated after that, so the full pupil is fetched with ids already set. The result
 * builds the presence rows and the tab columns, with getGadgetsView rendering each gadget. All
 * subscriptions go into compositeDisposable.
 */
package be.garvevel.mobile.modules.lvs;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.events.LvsWatchEvent;
import be.garvevel.mobile.model.lvs.Gadget;
import be.garvevel.mobile.model.lvs.GadgetField;
import be.garvevel.mobile.model.lvs.Profile;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.modules.BaseActivity;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.lvs.helpers.LvsDataHelper;
import be.garvevel.mobile.modules.lvs.helpers.LvsViewHelper;
import be.garvevel.mobile.modules.usercard.UserCardProfileView;
import be.garvevel.mobile.services.interfaces.LvsRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LvsPupilProfileFragment extends BaseFragment {
   /**
    * Both dependencies are pulled from the application component when the fragment instance is
    * constructed, not injected through arguments.
    */
   public final LvsRepository lvsRepository = Application.getInstance().appComponent.lvsRepository();
   public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();
   public LinearLayout linearGadgetPresence;
   public LinearLayout mLinearList;
   public TextView mTxtPupilKeyword;
   public TextView mTxtPupilTitularissen;
   /**
    * Set in onCreateView either from the parcelled pupil or from ARG_PUPIL_ID; Bundle.getInt
    * yields 0 when that key is absent.
    */
   public int pupilId;
   public Button mBtnFollowing;
   /**
    * Null when the pupil has no class info or ARG_CLASS_ID was not given; passed as-is to
    * getPupil.
    */
   public Integer classId;
   public UserCardProfileView userCardProfileView;

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The transform moves delivery to the UI thread, which the view updates inside the callback
      // depend on; any request failure goes to the OkHttpUtils error handler instead.
      final Disposable disposable = lvsRepository.getPupil(pupilId, classId)
         .compose(schedulerProvider.singleTransformIoToUi())
         .subscribe(pupil -> {
            showPupilInformation(pupil);
            // The button was set GONE in onCreateView, so it only appears when following is
            // allowed; its label starts from the pupil's current following state.
            if (LvsDataHelper.INSTANCE.isFollowingAllowed()) {
               mBtnFollowing.setVisibility(View.VISIBLE);
               LvsViewHelper.setBtnFollowingText(getActivity(), mBtnFollowing, pupil.isFollowing());
            }
            showPupilKeyword(pupil);
            mTxtPupilTitularissen.setText(pupil.getStringClassTitularissen());

            View v;
            Gadget gadget;
            GadgetField gadgetField;
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            // Presence is rendered in its own section above the tabs; a null presence gadget
            // simply leaves that section without rows.
            gadget = pupil.getPresenceGadget();
            if (gadget != null)
               for (GadgetField field : gadget.getFields()) {
                  gadgetField = field;
                  TextView textView;
                  v = inflater.inflate(R.layout.lvs_pupil_profile_tab_gadget_presence_field,
                     null);
                  textView = v.findViewById(R.id.field_label);
                  textView.setText(gadgetField.getLabel());
                  TextView valueText = v.findViewById(R.id.field_value);
                  // Field ids may be null, hence the check before equals; a "pres_no_data" field
                  // is a placeholder row whose value is hidden and whose label is centered without
                  // capitals.
                  if (gadgetField.getId() != null && gadgetField.getId().equals("pres_no_data")) {
                     valueText.setVisibility(View.GONE);
                     textView.setAllCaps(false);
                     textView.setGravity(Gravity.CENTER);
                  } else {
                     valueText.setText(gadgetField.getValue());
                  }
                  linearGadgetPresence.addView(v);
               }
            Gadget gadgets;
            // Clearing first means a repeated delivery replaces the tab list rather than appending
            // a second copy.
            mLinearList.removeAllViews();
            for (Profile profile : pupil.getVisibleProfileTabs()) {
               LinearLayout linearLayoutOne = null;
               LinearLayout linearLayoutTwo = null;
               v = inflater.inflate(R.layout.lvs_pupil_profile_tab,
                  null);
               TextView textView = v.findViewById(R.id.tab_title);
               textView.setText(profile.getName());
               linearLayoutOne = v.findViewById(R.id.linear_list_profile_tab_gadgets_column_one);
               // On narrow screens linearLayoutTwo stays null and the else branch below sends
               // every gadget to column one.
               if (Application.getInstance().isWide())
                  linearLayoutTwo = v.findViewById(R.id.linear_list_profile_tab_gadgets_column_two);
               // On wide screens, each gadget goes to the column holding fewer fields so far
               int linearLayoutOneFieldsCount = 0;
               int linearLayoutTwoFieldsCount = 0;
               for (Gadget g : profile.getVisibleGadgets()) {
                  gadgets = g;
                  // Presence gadgets were already drawn at the top, so they are skipped here to
                  // avoid showing them twice.
                  if (gadgets.getType().equals(Gadget.TYPE_PRESENCE)) {
                     continue;
                  }
                  if (Application.getInstance().isWide()) {
                     // Ties go to column one. With gadgets of 3, 2 and 4 visible fields: the first
                     // goes left (0 <= 0, left 3), the second right (3 > 0, right 2), the third
                     // right again (3 > 2, right 6).
                     if (linearLayoutOneFieldsCount <= linearLayoutTwoFieldsCount) {
                        linearLayoutOne.addView(getGadgetsView(inflater, gadgets));
                        linearLayoutOneFieldsCount += gadgets.getVisibleGadgetFields().size();
                     } else {
                        linearLayoutTwo.addView(getGadgetsView(inflater, gadgets));
                        linearLayoutTwoFieldsCount += gadgets.getVisibleGadgetFields().size();
                     }
                  } else {
                     linearLayoutOne.addView(getGadgetsView(inflater, gadgets));
                  }
               }
               mLinearList.addView(v);
            }
         }, OkHttpUtils.newErrorMessageHandler(getContext()));
      compositeDisposable.add(disposable);

      setHasOptionsMenu(true);
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_lvs_pupil_profile, container, false);

      linearGadgetPresence = view.findViewById(R.id.linear_gadget_presence);
      userCardProfileView = view.findViewById(R.id.userCardProfileView);
      mTxtPupilKeyword = view.findViewById(R.id.pupil_keyword);
      mTxtPupilTitularissen = view.findViewById(R.id.pupil_class_titularissen);
      mBtnFollowing = view.findViewById(R.id.btn_following);
      mLinearList = view.findViewById(R.id.linear_list_profile_tabs);

      mBtnFollowing.setVisibility(View.GONE);
      mBtnFollowing.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Passes the inverse of the current selection to the helper; the isSelected check that
            // follows decides whether to send watch or unwatch.
            LvsViewHelper.setBtnFollowingText(getActivity(), mBtnFollowing, !mBtnFollowing.isSelected());
            if (mBtnFollowing.isSelected()) {
               // The label changes before the request finishes; a successful watch posts an
               // LvsWatchEvent on the app bus so other listeners learn the pupil is now followed.
               final Disposable disposable = lvsRepository.watch(pupilId, "pupil")
                  .compose(schedulerProvider.completableTransformIoToUi())
                  .subscribe(() -> Application.getInstance().appComponent.bus().post(new LvsWatchEvent("pupil", pupilId, true)),
                     OkHttpUtils.newErrorMessageHandler(getContext()));
               compositeDisposable.add(disposable);
            } else {
               // Mirror of the watch branch, posting the event with false once the unwatch
               // completes.
               final Disposable disposable = lvsRepository.unwatch(pupilId, "pupil")
                  .compose(schedulerProvider.completableTransformIoToUi())
                  .subscribe(() -> Application.getInstance().appComponent.bus().post(new LvsWatchEvent("pupil", pupilId, false)),
                     OkHttpUtils.newErrorMessageHandler(getContext()));
               compositeDisposable.add(disposable);
            }
         }
      });
      // Two argument forms are accepted: a parcelled Pupil, or separate ARG_PUPIL_ID, ARG_CLASS_ID
      // and ARG_PUPIL_AVATAR values.
      Pupil pupil = getArguments().getParcelable("pupil");
      if (pupil != null) {
         pupilId = pupil.getId();
         if (pupil.getClassinfo() != null)
            classId = pupil.getClassinfo().getId();
         showPupilInformation(pupil);
      } else {
         pupilId = getArguments().getInt("ARG_PUPIL_ID");
         // -1 serves as the "no class" marker: a missing ARG_CLASS_ID returns -1 and leaves
         // classId null, so getPupil gets no class.
         final int class_id = getArguments().getInt("ARG_CLASS_ID", -1);
         if (class_id == -1)
            classId = null;
         else
            classId = class_id;

         // Without a parcelled pupil only the avatar can be shown until the fetch in
         // onActivityCreated fills in the rest.
         userCardProfileView.setAvatar(getArguments().getString("ARG_PUPIL_AVATAR"));
      }

      return view;
   }

   /**
    * Renders one gadget card with its name in the gadget's color, followed by one row per visible
    * field, grouped under title and subtitle headers.
    */
   public final View getGadgetsView(LayoutInflater inflater, Gadget gadgets) {
      View gadgetView = inflater.inflate(R.layout.lvs_pupil_profile_tab_gadget, null);
      TextView textView = gadgetView.findViewById(R.id.gadget_title);
      textView.setText(gadgets.getName());
      textView.setTextColor(gadgets.getColorCode());
      LinearLayout linearLayout = gadgetView.findViewById(R.id.linear_list_gadget_fields);
      GadgetField gadgetField, gadgetPrevField;
      final List<GadgetField> fields = gadgets.getVisibleGadgetFields();
      final int fieldsSize = fields.size();
      int i = 0;
      for (GadgetField field : fields) {
         gadgetField = field;
         gadgetPrevField = null;
         // Title and subtitle are only shown when they differ from the previous field's
         boolean headerTitle = true;
         boolean headerSubtitle = true;
         // The first field always keeps both header flags true; for later fields a header shows
         // only when it is non-null and differs from the previous field's.
         if (i - 1 >= 0) {
            gadgetPrevField = fields.get(i - 1);
            String prevFieldTitle = gadgetPrevField.getTitle();
            String prevFieldSubtitle = gadgetPrevField.getSubtitle();
            // Example with titles A, A, B: row 0 shows A, row 1 hides its title as a repeat, row 2
            // shows B. A null title on a later row is hidden too.
            headerTitle = gadgetField.getTitle() != null && !gadgetField.getTitle().equals(prevFieldTitle);
            headerSubtitle = gadgetField.getSubtitle() != null && !gadgetField.getSubtitle().equals(prevFieldSubtitle);
         }
         String title = null, subTitle = null;
         // Even on the first row the title may be null, which the check below turns into a hidden
         // view.
         if (headerTitle)
            title = gadgetField.getTitle();

         if (headerSubtitle)
            subTitle = gadgetField.getSubtitle();

         // Example with 3 fields: rows 0 and 1 get a visible divider, row 2 does not, since 3 == 2
         // + 1.
         boolean lineBelow = fieldsSize != i + 1;
         View view = inflater.inflate(R.layout.lvs_pupil_profile_tab_gadget_field, null);
         TextView tv = view.findViewById(R.id.field_title);
         if (title != null) {
            tv.setText(title);
            // Headers are underlined by adding the flag to the existing paint flags, keeping any
            // flags already set.
            tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
         } else {
            tv.setVisibility(View.GONE);
         }
         tv = view.findViewById(R.id.field_subtitle);
         if (subTitle != null) {
            tv.setText(subTitle);
         } else {
            tv.setVisibility(View.GONE);
         }

         tv = view.findViewById(R.id.field_label);
         tv.setText(gadgetField.getLabel());
         tv = view.findViewById(R.id.field_value);
         tv.setText(gadgetField.getValue());
         View divider = view.findViewById(R.id.field_divider);
         // INVISIBLE rather than GONE keeps the last row the same height as the others.
         divider.setVisibility(lineBelow ? View.VISIBLE : View.INVISIBLE);

         linearLayout.addView(view);
         i++;
      }
      return gadgetView;
   }

   /**
    * Called twice per screen when a parcelled pupil is given: once from the arguments and again
    * with the fetched pupil, so each call overwrites the header.
    */
   public final void showPupilInformation(final Pupil pupil) {
      if (getActivity() instanceof BaseActivity)
         ((BaseActivity) getActivity()).setActionBarTitle(pupil.getFullname());
      userCardProfileView.setStudentName(pupil.getFirstLastName());
      userCardProfileView.setAvatar(pupil.getAvatarUrl());
      showPupilKeyword(pupil);
   }

   public final void showPupilKeyword(final Pupil pupil) {
      // The keyword is hidden when the current user is a pupil or the pupil has no keyword;
      // otherwise it is made visible again, which matters on the second call.
      if (LvsDataHelper.INSTANCE.isPupil() || StringUtils.isEmptyOrNull(pupil.getKeyword())) {
         mTxtPupilKeyword.setVisibility(View.GONE);
      } else {
         mTxtPupilKeyword.setVisibility(View.VISIBLE);
         mTxtPupilKeyword.setText(pupil.getKeyword());
      }
   }
}
