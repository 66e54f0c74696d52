package be.garvevel.mobile.model.agenda;

/**
 * A material together with the agenda item it belongs to, for the materials list.
 */
public class MaterialInfo {
    private final AgendaItem agendaItem;
    private final Material material;

    public MaterialInfo(Material material, AgendaItem agendaItem) {
        this.agendaItem = agendaItem;
        this.material = material;
    }

    public AgendaItem getAgendaItem() {
        return agendaItem;
    }

    public Material getMaterial() {
        return material;
    }
}
