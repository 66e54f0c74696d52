// Part of the school platform stand-in: reservations (RPC /Reservation/Rpc/request?method=m, `params` a JSON
// array). Items are booked per lesson hour of a day; an item with a class capacity takes several bookings of
// an hour up to that capacity, any other item one. Hours are the platform's lesson hours, numbered from 1.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import static schoolserver.DeskJson.ok;
import static schoolserver.DeskJson.params;
import static schoolserver.DeskJson.str;

final class ReservationRoutes {
    private ReservationRoutes() {
    }

    static void add(Map<String, BiFunction<Request, SchoolState.User, Response>> routes, SchoolState state) {
        routes.put("/Reservation/Rpc/request#getHours", (r, u) -> ok(hours(state.platform(u.platform))));
        // [date]
        routes.put("/Reservation/Rpc/request#getItems", (r, u) -> {
            String date = params(r).getAsJsonArray().get(0).getAsString();
            JsonArray items = new JsonArray();
            for (JsonObject item : state.platform(u.platform).reservationItems) {
                JsonObject copy = item.deepCopy();
                copy.add("hours", bookedHours(state, u, item, date));
                items.add(copy);
            }
            return ok(items);
        });
        // [from date, number of days, ...]: the user's bookings in those days by day, one per booked hour, each day
        // after a header row that holds its date
        routes.put("/Reservation/Rpc/request#getMyReservations", (r, u) -> {
            JsonArray args = params(r).getAsJsonArray();
            String from = args.get(0).getAsString();
            String to = addDays(from, args.size() > 1 ? args.get(1).getAsInt() : 0);
            JsonArray list = new JsonArray();
            SchoolState.Platform p = state.platform(u.platform);
            List<JsonObject> bookings = new ArrayList<>(p.reservations);
            bookings.sort(Comparator.comparing(b -> b.get("date").getAsString()));
            String day = null;
            for (JsonObject b : bookings) {
                String date = b.get("date").getAsString();
                if (b.get("owner").getAsLong() == u.userID && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                    if (!date.equals(day)) {
                        day = date;
                        JsonObject header = new JsonObject();
                        header.addProperty("id", "header_" + date);
                        header.addProperty("header", true);
                        header.addProperty("label", date);
                        list.add(header);
                    }
                    JsonObject item = item(p, b.get("item").getAsString());
                    JsonObject reservation = new JsonObject();
                    reservation.addProperty("id", "reservation_" + b.get("id").getAsString());
                    reservation.addProperty("header", false);
                    reservation.add("itemID", b.get("item"));
                    reservation.add("name", item.get("name"));
                    reservation.addProperty("date", date);
                    JsonArray hours = new JsonArray();
                    hours.add(hour(state, u, p, b));
                    reservation.add("hours", hours);
                    reservation.add("details", item);
                    list.add(reservation);
                }
            }
            return ok(list);
        });
        // [booking id, ssID, itemID]
        routes.put("/Reservation/Rpc/request#deleteReservation", (r, u) -> {
            String id = params(r).getAsJsonArray().get(0).getAsString();
            return ok(new com.google.gson.JsonPrimitive(state.platform(u.platform).reservations.removeIf(b ->
                    b.get("id").getAsString().equals(id) && b.get("owner").getAsLong() == u.userID)));
        });
        // [{date (epoch seconds), selectedblocks ["ssID_itemID_hourID"], comments, requestedCapacity (0 or {"ssID_itemID": n})}]
        routes.put("/Reservation/Rpc/request#save", (r, u) -> {
            JsonObject form = params(r).getAsJsonArray().get(0).getAsJsonObject();
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(form.get("date").getAsLong() * 1000));
            JsonObject capacities = form.get("requestedCapacity").isJsonObject() ? form.getAsJsonObject("requestedCapacity") : new JsonObject();
            SchoolState.Platform p = state.platform(u.platform);
            JsonObject result = new JsonObject();
            StringBuilder refused = new StringBuilder();
            for (JsonElement block : form.getAsJsonArray("selectedblocks")) {
                String[] parts = block.getAsString().split("_");
                JsonObject item = item(p, parts[0] + "_" + parts[1]);
                int wanted = capacities.has(parts[0] + "_" + parts[1]) ? capacities.get(parts[0] + "_" + parts[1]).getAsInt() : 1;
                if (item == null || !"ok".equalsIgnoreCase(str(item, "status"))
                        || used(p, parts[0] + "_" + parts[1], date, parts[2]) + wanted > Math.max(1, item.get("classcapacity").getAsInt())) {
                    refused.append("<li>").append(item == null ? block.getAsString() : str(item, "name")).append(", ")
                            .append(hourTitle(p, parts[2])).append("</li>");
                }
            }
            if (refused.length() > 0 || form.getAsJsonArray("selectedblocks").size() == 0) {
                result.addProperty("success", false);
                result.addProperty("title", "Not reserved");
                result.addProperty("html", "<p>Already taken:</p><ul>" + refused + "</ul>");
                return ok(result);
            }
            for (JsonElement block : form.getAsJsonArray("selectedblocks")) {
                String[] parts = block.getAsString().split("_");
                JsonObject b = new JsonObject();
                b.addProperty("id", String.valueOf(state.nextId()));
                b.addProperty("owner", u.userID);
                b.addProperty("item", parts[0] + "_" + parts[1]);
                b.addProperty("date", date);
                b.addProperty("hourID", Integer.parseInt(parts[2]));
                b.add("comment", form.get("comments"));
                b.addProperty("capacity", capacities.has(parts[0] + "_" + parts[1]) ? capacities.get(parts[0] + "_" + parts[1]).getAsInt() : 1);
                p.reservations.add(b);
            }
            result.addProperty("success", true);
            result.addProperty("title", "Reserved");
            result.addProperty("html", "");
            return ok(result);
        });
    }

    /** The platform's lesson hours as the Hour shape, numbered from 1. */
    private static JsonArray hours(SchoolState.Platform p) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < p.hours.size(); i++) {
            JsonObject h = p.hours.get(i);
            JsonObject hour = new JsonObject();
            hour.addProperty("hourID", i + 1);
            hour.add("startHour", h.get("start"));
            hour.add("endHour", h.get("end"));
            hour.add("title", h.get("title"));
            hour.addProperty("shortdesc", String.valueOf(i + 1));
            hour.add("hourTitle", h.get("title"));
            list.add(hour);
        }
        return list;
    }

    /** An item's bookings on a day, one Hour each, marked as the user's own or someone else's. */
    private static JsonArray bookedHours(SchoolState state, SchoolState.User u, JsonObject item, String date) {
        SchoolState.Platform p = state.platform(u.platform);
        JsonArray list = new JsonArray();
        for (JsonObject b : p.reservations) {
            if (b.get("item").getAsString().equals(key(item)) && b.get("date").getAsString().equals(date)) {
                list.add(hour(state, u, p, b));
            }
        }
        return list;
    }

    private static JsonObject hour(SchoolState state, SchoolState.User u, SchoolState.Platform p, JsonObject booking) {
        JsonObject hour = hours(p).get(booking.get("hourID").getAsInt() - 1).getAsJsonObject();
        SchoolState.User owner = state.user(u.platform, booking.get("owner").getAsLong());
        hour.addProperty("otherUser", owner.name);
        hour.add("comment", booking.get("comment"));
        hour.addProperty("itemClass", owner == u ? "smscReservationOwn" : "smscReservationOther");
        hour.add("usedcapacity", booking.get("capacity"));
        return hour;
    }

    private static int used(SchoolState.Platform p, String item, String date, String hourID) {
        int used = 0;
        for (JsonObject b : p.reservations) {
            if (b.get("item").getAsString().equals(item) && b.get("date").getAsString().equals(date)
                    && b.get("hourID").getAsString().equals(hourID)) {
                used += b.get("capacity").getAsInt();
            }
        }
        return used;
    }

    private static String hourTitle(SchoolState.Platform p, String hourID) {
        int i = Integer.parseInt(hourID) - 1;
        return i >= 0 && i < p.hours.size() ? p.hours.get(i).get("title").getAsString() : hourID;
    }

    /** An item's booking key: ssID_itemID. */
    private static String key(JsonObject item) {
        return item.get("ssID").getAsString() + "_" + item.get("itemID").getAsString();
    }

    private static JsonObject item(SchoolState.Platform p, String key) {
        List<JsonObject> items = p.reservationItems;
        for (JsonObject item : items) {
            if (key(item).equals(key)) {
                return item;
            }
        }
        return null;
    }

    private static String addDays(String date, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(date));
            c.add(Calendar.DAY_OF_MONTH, days);
            return f.format(c.getTime());
        } catch (java.text.ParseException e) {
            return date;
        }
    }
}
