/*
 * Keeps one agenda item and a list of agenda items in a process-wide enum singleton, and offers
 * static helpers that turn agenda items into assignments, material entries and notes. The single
 * item is saved to shared preferences as Gson JSON when a new reference is set. It is read back
 * lazily when the field is empty, as after a process restart. The assignment and note helpers copy
 * each item's task, test and note flags onto its children. They then fold the children of one item
 * id into one copied entry, join its distinct texts with commas, and sort the entries by natural
 * order.
 */
package be.garvevel.mobile.modules.agenda.helpers;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.model.agenda.AgendaItem;
import be.garvevel.mobile.model.agenda.Assignment;
import be.garvevel.mobile.model.agenda.AssignmentType;
import be.garvevel.mobile.model.agenda.Material;
import be.garvevel.mobile.model.agenda.MaterialInfo;
import be.garvevel.mobile.model.agenda.Note;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public enum DataHelper {

    INSTANCE;
    private List<AgendaItem> agendaItems;
    private AgendaItem agendaItem;

    /**
     * When the field is empty, decodes the JSON that setAgendaItem last saved; the result can
     * still be null.
     */
    public AgendaItem getAgendaItem() {
        if(agendaItem == null) {
        	String jsonString = Application.getInstance().appComponent.sharedPreferencesManager().getProcessDeathAgendaItem();
        	agendaItem =  Application.getInstance().appComponent.gson().fromJson(jsonString, AgendaItem.class);
        }
        return agendaItem;
    }

    /**
     * Created lazily as an empty list and kept in memory only, unlike the single item.
     */
    public List<AgendaItem> getAgendaItems() {
        if (agendaItems == null) {
            agendaItems = new ArrayList<>();
        }
        return agendaItems;
    }

    public void setAgendaItem(AgendaItem agendaItem) {
    	// Persists only when a different reference is set; mutating the same object afterwards and
    	// setting it again writes nothing new.
    	if(this.agendaItem != agendaItem) {
    		String jsonString = Application.getInstance().appComponent.gson().toJson(agendaItem);
    		Application.getInstance().appComponent.sharedPreferencesManager().setProcessDeathAgendaItem(jsonString);
    	}
        this.agendaItem = agendaItem;
    }

    public void setAgendaItems(List<AgendaItem> agendaItems) {
        this.agendaItems = agendaItems;
    }

    /**
     * Public methodes
     */

    public static List<Assignment> getAssignments(List<AgendaItem> agendaItems) {
        // Skips start-type assignments for pupil accounts, merges the rest per agenda item id and
        // returns the merged copies sorted by Assignment's natural order. Example: one item with A
        // (task, "Read"), B (test, "Read") and C (task, "Write") gives one entry: A is copied, B
        // adds no text but sets the type to taskOrTest, and C appends to give "Read, Write".
        List<Assignment> assignments = new ArrayList<>();
        TreeSet<String> descriptionSet;
        TreeSet<Assignment> setAssignments = new TreeSet<>();
        Map<String, Assignment> mapAssignments = new HashMap<>();
        for (AgendaItem agendaItem : agendaItems) {
            // Reset per agenda item, so descriptions are only de-duplicated within one item.
            descriptionSet = new TreeSet<>();
            List<Assignment> itemAssignments = agendaItem.getAssignments("DataHelper.getAssignments");
            for (Assignment assignment : itemAssignments) {
                // The session and its account are read for every assignment, so both must exist
                // whenever this runs.
                if ((Application.getInstance().appComponent.sessionManager().getSession().getAccount().isPupil()) && assignment.isTypeStart()) {
                    continue;
                } else {
                    // These setters change the caller's assignment objects, and run before the
                    // copy below so the stored entry carries the flags.
                    assignment.setTask(agendaItem.hasTask());
                    assignment.setTaskStart(agendaItem.hasTaskStart());
                    assignment.setTest(agendaItem.hasTest());
                    assignment.setNote(agendaItem.hasNote());
                    String tmpDescription = assignment.getDescription();
                    if (tmpDescription == null) {
                        tmpDescription = "";
                    }
                    if (mapAssignments.containsKey(agendaItem.getId())) {
                        String currentDescription = mapAssignments.get(agendaItem.getId()).getDescription();
                        if (!descriptionSet.contains(tmpDescription)) {
                            mapAssignments.get(agendaItem.getId()).setDescription(currentDescription + ", " + assignment.getDescription());
                            descriptionSet.add(tmpDescription);
                        }
                        Assignment assignmentFromMap = mapAssignments.get(agendaItem.getId());
                        AssignmentType assignmentTypeFromMap = null;
                        // The type comes from all of the item's assignments, including start ones
                        // skipped for pupils: task and test together give taskOrTest, otherwise
                        // test, task and start are tried in that order, and if none match the type
                        // is null.
                        if (itemAssignments.size() == 1) {
                            assignmentTypeFromMap = itemAssignments.get(0).getType();
                        } else if (itemAssignments.size() > 1) {
                            boolean containsStartType = false;
                            boolean containsTaskType = false;
                            boolean containsTestType = false;
                            for (Assignment itemAssignment : itemAssignments) {
                                if (itemAssignment.getType() == AssignmentType.start) {
                                    containsStartType = true;
                                }
                                if (itemAssignment.getType() == AssignmentType.task) {
                                    containsTaskType = true;
                                }
                                if (itemAssignment.getType() == AssignmentType.test) {
                                    containsTestType = true;
                                }
                            }
                            if (containsTestType && containsTaskType) {
                                assignmentTypeFromMap = AssignmentType.taskOrTest;
                            } else if (containsTestType) {
                                assignmentTypeFromMap = AssignmentType.test;
                            } else if (containsTaskType) {
                                assignmentTypeFromMap = AssignmentType.task;
                            } else if (containsStartType) {
                                assignmentTypeFromMap = AssignmentType.start;
                            }
                        }
                        assignmentFromMap.setType(assignmentTypeFromMap);
                    } else {
                        // The first assignment of an item is copied, so later appends change the
                        // copy, not the input.
                        mapAssignments.put(agendaItem.getId(), new Assignment(assignment));
                        descriptionSet.add(tmpDescription);
                    }
                }
            }
        }
        // The TreeSet orders entries by Assignment's comparison and drops any that compare equal
        // to one already added.
        for (String id : mapAssignments.keySet()) {
            setAssignments.add(mapAssignments.get(id));
        }
        assignments.addAll(setAssignments);
        return assignments;
    }

    /**
     * Flattens each item's materials into one MaterialInfo per material paired with its item, in
     * input order; items with null materials add nothing.
     */
    public static List<MaterialInfo> getMaterialInfos(List<AgendaItem> agendaItems) {
        ArrayList<MaterialInfo> materialInfos = new ArrayList<>();
        for (AgendaItem agendaItem : agendaItems) {
            if (agendaItem.getMaterials() != null) {
                for (Material material : agendaItem.getMaterials()) {
                    materialInfos.add(new MaterialInfo(material, agendaItem));
                }
            }
        }
        return materialInfos;
    }

    /**
     * With merge false, returns every note with text in input order; with merge true, folds notes
     * per item id like getAssignments, without any account filter, and sorts the result.
     */
    public static List<Note> getNotes(List<AgendaItem> agendaItems, boolean merge) {
        ArrayList<Note> notes = new ArrayList<>();
        TreeSet<String> noteSet;
        TreeSet<Note> setNotes = new TreeSet<>();
        Map<String, Note> mapNotes = new HashMap<>();
        for (AgendaItem agendaItem : agendaItems) {
            noteSet = new TreeSet<>();
            // getNotes() is iterated without a null check, so each item must return a list.
            for (Note note : agendaItem.getNotes()) {
                // Notes without text are dropped in both modes, before the flags are set.
                if (note.getNote() == null) {
                    continue;
                }
                note.setTask(agendaItem.hasTask());
                note.setTest(agendaItem.hasTest());
                note.setNote(agendaItem.hasNote());
                if (!merge) {
                    notes.add(note);
                    continue;
                }
                if (mapNotes.containsKey(agendaItem.getId())) {
                    String currentNote = mapNotes.get(agendaItem.getId()).getNote();
                    if (!noteSet.contains(note.getNote())) {
                        mapNotes.get(agendaItem.getId()).setNote(currentNote + ", " + note.getNote());
                        noteSet.add(note.getNote());
                    }
                } else {
                    mapNotes.put(agendaItem.getId(), new Note(note));
                    noteSet.add(note.getNote());
                }
            }
        }
        if (merge) {
            for (String id : mapNotes.keySet()) {
                setNotes.add(mapNotes.get(id));
            }
            notes.addAll(setNotes);
        }
        return notes;
    }

}
