/*
 * Holds the signed-in state for one user: the account, the ordered list of available modules, info
 * bars, a signature string and two flags recording whether certain popups were shown. setModules
 * rebuilds the module list with a home entry first and a browser entry last, getModule looks
 * entries up by type, and end() drops the account and the modules. Because the class is
 * Serializable, every non-transient field must itself be serializable.
 */
package be.garvevel.mobile.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Session implements Serializable
{
    private User account;
    private List<Module> modules;
    private List<InfoBar> infoBars;
    private String signature;
    private boolean mailAddressValidPopupShown;
    private boolean missingRequiredProfileInfoPopupShown;

    public Session()
    {
        this.account = new User();
        this.modules = new ArrayList<>();
        this.infoBars = new ArrayList<>();
    }

    /**
     * Leaves infoBars, signature and both popup flags unchanged. The module list is replaced with
     * a new one rather than cleared, so a list obtained earlier from getModules keeps its old
     * entries.
     */
    public void end()
    {
        this.account = null;
        this.modules = new ArrayList<>();
    }

    public User getAccount()
    {
        return account;
    }

    public String getDomainUrl()
    {
        String res = "";

        if (this.account != null && this.account.getDomain() != null && this.account.getDomain().length() > 0) {
            res = "https://" + this.account.getDomain();
        }

        return res;
    }

    public List<InfoBar> getInfoBars()
    {
        return infoBars;
    }

    /**
     * Returns the first match in list order, so the home entry added by setModules is checked
     * before any other. Returns null when no module matches.
     */
    public Module getModule(Module.Type moduleKey)
    {
        if (moduleKey == null) throw new IllegalArgumentException("moduleKey cannot be null");

        for (Module module : this.modules)
        {
            // a "grades" module also answers requests for "skore"
            if (moduleKey.equals(module.getType()) || (module.getType().getKey().equals("grades") && moduleKey.getKey().equals("skore")))
            {
                return module;
            }
        }
        return null;
    }

    /**
     * Joins the keys in list order: two modules with keys a and b give "a,b", and an empty list
     * gives an empty string.
     */
    public String getModuleKeys()
    {
        ArrayList<String> moduleKeys = new ArrayList<>();
        for (Module module : modules)
        {
            moduleKeys.add(module.getType().getKey());
        }
        return TextUtils.join(",", moduleKeys);
    }

    public List<Module> getModules()
    {
        return modules;
    }

    public String getSignature()
    {
        return signature;
    }

    public boolean isMailAddressValidPopupShown()
    {
        return mailAddressValidPopupShown;
    }

    public boolean isMissingRequiredProfileInfoPopupShown()
    {
        return missingRequiredProfileInfoPopupShown;
    }

    public void setAccount(User account)
    {
        this.account = account;
    }

    public void setInfoBars(List<InfoBar> infoBars)
    {
        this.infoBars = infoBars;
    }

    public void setMailAddressValidPopupShown(boolean mailAddressValidPopupShown)
    {
        this.mailAddressValidPopupShown = mailAddressValidPopupShown;
    }

    public void setMissingRequiredProfileInfoPopupShown(boolean missingRequiredProfileInfoPopupShown)
    {
        this.missingRequiredProfileInfoPopupShown = missingRequiredProfileInfoPopupShown;
    }

    /**
     * Clears the current list in place before copying, so passing this session's own list would
     * empty it before it is read. The result is home, then the given modules in order, then
     * browser.
     */
    public void setModules(List<Module> modules)
    {
        this.modules.clear();
        this.modules.add(Module.createHome());
        this.modules.addAll(modules);
        this.modules.add(Module.createBrowser());
    }

    public void setSignature(String signature)
    {
        this.signature = signature;
    }
}
