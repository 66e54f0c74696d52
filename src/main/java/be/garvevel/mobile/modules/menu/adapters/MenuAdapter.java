/*
 * The adapter keeps its inputs (account, other accounts, modules and the toggle flag) and derives
 * a flat items list from them in rebuild. Each row's view type is chosen by the class of its
 * entry, and binding dispatches on the holder class. setAccounts, setModules and the header toggle
 * all call rebuild, which redraws everything; setModules then finds the active module's row by
 * type. Taps go to the Listener, except the header toggle, which the adapter handles itself by
 * flipping between the module view and the account view.
 */
package be.garvevel.mobile.modules.menu.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.Module;
import be.garvevel.mobile.model.User;
import be.garvevel.mobile.modules.account.adapters.AccountViewHolder;

/**
 * The drawer's rows: the account header, then either the modules with the settings and the app
 * version, or (after a tap on the header) the other accounts and the add-account action.
 */
public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements MenuHeaderViewHolder.Listener, ModuleViewHolder.Listener,
        NavDrawerSettingViewHolder.Listener, NavDrawerActionViewHolder.Listener, AccountViewHolder.Listener {

    public interface Listener {
        void onModuleClicked(Module module);

        void onSettingClicked(NavDrawerSetting setting);

        void onAccountClicked(User account);

        void onActionClicked(NavDrawerAction action);
    }

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder; the values only
     * need to be distinct.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MODULE = 1;
    private static final int TYPE_DIVIDER = 2;
    private static final int TYPE_SETTING = 3;
    private static final int TYPE_VERSION = 4;
    private static final int TYPE_ACCOUNT = 5;
    private static final int TYPE_ACTION = 6;

    public final Listener listener;
    // Position of the highlighted (open) module row.
    public int selectedPosition = -1;

    /**
     * The flat row list rebuilt from the fields below. Positions refer to this list, so
     * selectedPosition holds only for the latest rebuild.
     */
    private final List<Object> items = new ArrayList<>();
    private List<Module> modules = new ArrayList<>();
    private User account;
    private List<User> otherAccounts = new ArrayList<>();
    /**
     * False shows modules and settings; true shows the other accounts and the add action. Only
     * onToggleClicked flips it.
     */
    private boolean showingAccounts = false;

    public MenuAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference, and the rows are rebuilt at once with the current modules.
     */
    public void setAccounts(User account, List<User> otherAccounts) {
        this.account = account;
        this.otherAccounts = otherAccounts;
        rebuild();
    }

    /**
     * Shows the modules and highlights the active one.
     */
    public void setModules(List<Module> modules, Module activeModule) {
        this.modules = modules;
        rebuild();
        // The highlight is cleared after rebuild and searched again, and no row is highlighted
        // while the account list is shown. Matching is by module type, and the last match wins.
        // For example, header plus modules A and B with B's type active gives items [account, A,
        // B, divider, …] and selectedPosition 2, or 1 without an account.
        selectedPosition = -1;
        if (activeModule != null && !showingAccounts) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof Module && ((Module) items.get(i)).getType() == activeModule.getType()) {
                    selectedPosition = i;
                }
            }
        }
        // rebuild has already notified; this second notify redraws the rows with the new
        // highlight.
        notifyDataSetChanged();
    }

    private void rebuild() {
        items.clear();
        // Without an account there is no header row, so position 0 holds the first module or
        // account.
        if (account != null) {
            items.add(account);
        }
        if (showingAccounts) {
            items.addAll(otherAccounts);
            items.add(NavDrawerAction.ADD_ACCOUNT);
        } else {
            items.addAll(modules);
            // Fixed tail after the modules: the divider, the two settings, then the version row,
            // in that order.
            items.add(NavDrawerDivider.SETTINGS);
            items.add(NavDrawerSetting.MANAGE_ACCOUNTS);
            items.add(NavDrawerSetting.NOTIFICATIONS);
            items.add(NavDrawerAppVersion.APP_VERSION);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // The header is the account object itself at position 0, checked by identity.
        if (position == 0 && item == account) {
            return TYPE_HEADER;
        } else if (item instanceof Module) {
            return TYPE_MODULE;
        } else if (item instanceof NavDrawerDivider) {
            return TYPE_DIVIDER;
        } else if (item instanceof NavDrawerSetting) {
            return TYPE_SETTING;
        } else if (item instanceof NavDrawerAppVersion) {
            return TYPE_VERSION;
        } else if (item instanceof NavDrawerAction) {
            return TYPE_ACTION;
        }
        // Other accounts end here: they are User entries that are not the header.
        return TYPE_ACCOUNT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return new MenuHeaderViewHolder(inflater.inflate(R.layout.listitem_navdrawer_header, parent, false), this);
            case TYPE_MODULE:
                return new ModuleViewHolder(inflater.inflate(R.layout.listitem_navdrawer_module, parent, false), this);
            case TYPE_DIVIDER:
                return new NavDrawerDividerViewHolder(inflater.inflate(R.layout.listitem_navdrawer_divider, parent, false));
            case TYPE_SETTING:
                // Settings reuse the module row layout for its title, icon and counter views; the
                // counter is hidden when the row is bound.
                return new NavDrawerSettingViewHolder(inflater.inflate(R.layout.listitem_navdrawer_module, parent, false), this);
            case TYPE_VERSION:
                return new NavDrawerAppVersionViewHolder(inflater.inflate(R.layout.listitem_navdrawer_version, parent, false));
            case TYPE_ACTION:
                return NavDrawerActionViewHolder.create(parent, this);
            default:
                return AccountViewHolder.create(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Dispatches on the holder class that onCreateViewHolder chose for the type; the header is
        // bound from the adapter's fields, not from the item.
        if (holder instanceof MenuHeaderViewHolder) {
            ((MenuHeaderViewHolder) holder).bind(account, otherAccounts, showingAccounts);
        } else if (holder instanceof ModuleViewHolder) {
            bindModule((ModuleViewHolder) holder, (Module) item, position);
        } else if (holder instanceof NavDrawerDividerViewHolder) {
            ((NavDrawerDividerViewHolder) holder).text.setText(((NavDrawerDivider) item).getStringResId());
        } else if (holder instanceof NavDrawerSettingViewHolder) {
            NavDrawerSettingViewHolder settingHolder = (NavDrawerSettingViewHolder) holder;
            NavDrawerSetting setting = (NavDrawerSetting) item;
            settingHolder.title.setText(setting.getStringResId());
            settingHolder.icon.setImageResource(setting.getIconResId());
            settingHolder.counter.setVisibility(View.GONE);
            // A new listener on every bind, capturing this row's setting.
            settingHolder.itemView.setOnClickListener(v -> listener.onSettingClicked(setting));
        } else if (holder instanceof NavDrawerAppVersionViewHolder) {
            ((NavDrawerAppVersionViewHolder) holder).text.setText(((NavDrawerAppVersion) item).getVersion());
        } else if (holder instanceof NavDrawerActionViewHolder) {
            ((NavDrawerActionViewHolder) holder).bind((NavDrawerAction) item);
        } else if (holder instanceof AccountViewHolder) {
            ((AccountViewHolder) holder).bind((User) item, this);
        }
    }

    private void bindModule(ModuleViewHolder holder, Module module, int position) {
        // Modules that come through MenuPresenter always have a type, which the calls below rely
        // on.
        Module.Type type = module.getType();
        // The type's string resource wins over the server title, which is used only when the type
        // has none.
        if (type.getTitleResourceId() != null) {
            holder.title.setText(type.getTitleResourceId());
        } else {
            holder.title.setText(module.getTitle());
        }
        holder.icon.setImageResource(type.getIconResourceId());
        // Only the messages row counts: the account's unread messages.
        int unread = type == Module.Type.MESSAGES && account != null ? account.getUnReadMessageCount() : 0;
        // For example, 3 unread messages show a visible "3", while 0 or any other module type
        // hides the counter.
        holder.counter.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.counter.setText(String.valueOf(unread));
        // Every other row gets background 0, which is transparent; this is needed because holders
        // are recycled between positions.
        holder.itemView.setBackgroundColor(position == selectedPosition
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.start_selected_row)
                : 0);
        // The listener captures the module at bind time but reads the position from the holder
        // when tapped, so the right row is used after rows move.
        holder.itemView.setOnClickListener(v -> {
            listener.onModuleClicked(module);
            // The old row is redrawn before the highlight moves, then the new one.
            notifyItemChanged(selectedPosition);
            // For example, with row 2 highlighted, a tap on row 4 redraws row 2 without the
            // colour, then sets selectedPosition to 4 and redraws row 4 with it.
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onToggleClicked() {
        // selectedPosition is left as it was; returning to modules with unchanged inputs puts the
        // same rows back at the same positions, so the highlight shows again.
        showingAccounts = !showingAccounts;
        rebuild();
    }

    @Override
    public void onClicked(NavDrawerAction action) {
        // Forwarded as is; the listener decides which actions do anything.
        listener.onActionClicked(action);
    }

    @Override
    public void onAccountClicked(User user) {
        // A tap on one of the other accounts in the account list.
        listener.onAccountClicked(user);
    }
}
