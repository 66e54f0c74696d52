/*
 * Recipient suggestion adapter backed by a server search. Filtering does no work on the worker
 * thread. Instead, publishResults disposes any search still pending and then acts on the text. An
 * empty constraint clears the list. Otherwise it waits 300 ms, queries the messages repository,
 * clears the entries on subscribe and replaces them with the users returned. getView draws users
 * through a recycled ViewHolder and loading entries from their own layout.
 */
package be.garvevel.widget.chips;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.mobile.dagger.components.AppComponent;
import be.garvevel.mobile.model.messages.RecipientLoadingView;
import be.garvevel.mobile.model.messages.RecipientViewModel;
import be.garvevel.mobile.model.messages.User;
import be.garvevel.mobile.utils.AvatarHelper;

import butterknife.BindView;
import butterknife.ButterKnife;


import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class BaseRecipientAdapter extends BaseAdapter implements Filterable {
   public Activity ctx;
   public List<RecipientViewModel> mEntries = new ArrayList<>();
   /**
    * Holds only the latest search, so a new constraint can cancel it before it reaches
    * updateEntries.
    */
   public Disposable searchUsersDisposable = null;

   public BaseRecipientAdapter(Activity ctx) {
      this.ctx = ctx;
   }

   @Override
   public int getCount() {
      return mEntries.size();
   }

   @Override
   public Filter getFilter() {
      // A new filter is created on each call, but all of them share the adapter's disposable.
      return new DefaultFilter();
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      RecipientViewModel entry = mEntries.get(position);

      if (entry instanceof User) {

         ViewHolder holder = null;
         if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.listitem_chips_recipient, null);
            holder = new ViewHolder(convertView);
         } else {
            Object tag = convertView.getTag();
            // A recycled view may be a loading row without a ViewHolder tag; in that case a fresh
            // user row is inflated below.
            if (tag != null && tag instanceof ViewHolder) {
               holder = (ViewHolder) convertView.getTag();
            }
         }

         if (holder == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.listitem_chips_recipient, null);
            holder = new ViewHolder(convertView);
         }

         User user = (User) entry;

         holder.displayNameView.setText(user.getName());

         String destination = user.getSchoolName();
         if (destination != null && !destination.isEmpty())
            holder.destinationView.setVisibility(View.VISIBLE);
         else
            holder.destinationView.setVisibility(View.GONE);
         holder.destinationView.setText(destination);

         // Only the main account's avatar is loaded from its URL; other users get their fixed
         // image resource.
         if (user.isUserMainAccount() && user.getAvatarUrl() != null)
            AvatarHelper.setAvatarUrlPngRounded(holder.icon, user.getAvatarUrl());
         else
            holder.icon.setImageResource(user.getImageResource());
      } else if (entry instanceof RecipientLoadingView) {
         // Loading rows are always inflated fresh, not recycled.
         convertView = LayoutInflater.from(ctx).inflate(R.layout.listitem_chips_recipient_loading, null);
      }

      return convertView;
   }

   /**
    * Replaces the entries instead of appending to them, then redraws the list.
    */
   public void updateEntries(List<User> users) {
      Timber.d("updateEntries(): users size = " + users.size());

      mEntries.clear();
      mEntries.addAll(users);

      notifyDataSetChanged();
   }

   @Override
   public Object getItem(int position) {
      return mEntries.get(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   public final class DefaultFilter extends Filter {

      @Override
      public FilterResults performFiltering(CharSequence constraint) {
         // Empty results still lead to publishResults, which runs on the UI thread and does the
         // real search.
         return new FilterResults();
      }

      @Override
      public void publishResults(CharSequence constraint, FilterResults results) {
         // Typing "ab" and then "abc" within 300 ms disposes the first timer, so only "abc" is
         // searched.
         if (searchUsersDisposable != null) {
            searchUsersDisposable.dispose();
            searchUsersDisposable = null;
         }

         if (TextUtils.isEmpty(constraint)) {
            // clear adapter
            mEntries.clear();
            notifyDataSetChanged();
         } else {
            final AppComponent appComponent = Application.getInstance().appComponent;

            Single<List<User>> listSingle = Single.timer(300, TimeUnit.MILLISECONDS)
               .flatMap(ignored -> appComponent.messagesRepository().searchUsers(constraint.toString()));

            // The list is emptied as soon as the search is subscribed; both updates are skipped
            // once the activity is finishing.
            searchUsersDisposable = listSingle.doOnSubscribe(disposable -> {
                  if (ctx != null && !ctx.isFinishing()) {
                     BaseRecipientAdapter.this.ctx.runOnUiThread(() -> updateEntries(Collections.emptyList()));
                  }
               }).compose(appComponent.schedulerProvider().<List<User>>singleTransformIoToUi()).subscribe(
                  users -> {
                     if (ctx != null && !ctx.isFinishing()) {
                        BaseRecipientAdapter.this.ctx.runOnUiThread(() -> updateEntries((List<User>) users));
                     }
                  },
                  OkHttpUtils.newErrorMessageHandler(ctx)
               );
         }
      }

      @Override
      public CharSequence convertResultToString(Object resultValue) {
         return null;
      }
   }

   /**
    * Binds its views on construction and stores itself as the view's tag, so getView can recover
    * it from a recycled row.
    */
   public static class ViewHolder {
      @BindView(butterknife.R.id.title)     public TextView displayNameView;
      @BindView(R.id.text1) public TextView destinationView;
      @BindView(butterknife.R.id.icon)      public ImageView  icon;

      public ViewHolder(View view) {
         ButterKnife.bind(this, view);
         view.setTag(this);
      }
   }
}
