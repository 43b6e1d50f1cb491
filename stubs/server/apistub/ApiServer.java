// Stand-in for the app's API server, which can't be had here. Answers the app's JSON POSTs on
// 127.0.0.1 from a fresh copy of stubs/server/seed.json and from what earlier calls stored.
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class ApiServer {
    /** The pushes pushindivisualuser would have sent: {pushtitle, pushmessage, pushindid}. */
    public final List<JSONObject> pushes = new CopyOnWriteArrayList<>();
    /**
     * Top-level keys are table names, each holding an array of row objects. Handlers edit those
     * rows in place or append to the arrays.
     */
    private final JSONObject db;
    private final HttpServer http;
    /**
     * Filled once by routes() before the server starts, and only read after that.
     */
    private final Map<String, H> routes = new HashMap<>();
    private final Random random = new Random();
    /**
     * Number of notifications returned per showstudentnotification call.
     */
    private static final int PAGE = 10;

    /**
     * Used both as a route handler (request body to response) and as the row mapper passed to map,
     * since both take a JSONObject and may throw.
     */
    interface H { Object on(JSONObject b) throws Exception; }

    public static ApiServer start(int port) throws IOException { return new ApiServer(port); }

    /**
     * Reads the port from the bound socket, so the URL is right even when start was given 0 and
     * the system chose a free port.
     */
    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /**
     * Port comes from the first argument, or 8080 if there is none. The base URL is printed once
     * the server is listening.
     */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    /**
     * Registers the routes before the server starts, so no request can reach an empty route map.
     * JSON errors in the seed are wrapped so callers deal with IOException alone.
     */
    private ApiServer(int port) throws IOException {
        try {
            // The path is resolved against the process working directory.
            db = new JSONObject(Files.readString(Path.of("stubs/server/seed.json")));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        routes();
        // Listens on loopback only; a backlog of 0 leaves the queue size to the system.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // A single context catches every path, and serve does the dispatching itself.
        http.createContext("/", this::serve);
        http.start();
    }

    /** Routes on the last path segment; the body is JSON whatever the Content-Type, empty = {}. */
    private void serve(HttpExchange ex) throws IOException {
        // "/api/login" splits to ["", "api", "login"], so the key is "login". A trailing slash
        // adds nothing because split drops trailing empty strings. A bare "/" yields an empty
        // array, which maps to "" and so to 404.
        String[] path = ex.getRequestURI().getPath().split("/");
        H h = routes.get(path.length == 0 ? "" : path[path.length - 1]);
        // Failures inside a handler such as "not found" still get 200, with status 0 in the body.
        // Only an unknown endpoint (404) or a thrown exception (500) changes the HTTP code.
        int code = 200;
        String out;
        try {
            // Trimming makes a body of only whitespace count as empty, so it is parsed as {}.
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (h == null) {
                code = 404;
                out = msg(0, "Unknown endpoint").toString();
            } else synchronized (db) {
                // A body that is not a JSON object makes the constructor throw, which ends up in
                // the 500 branch.
                out = h.on(new JSONObject(body.isEmpty() ? "{}" : body)).toString();
            }
        } catch (Exception e) {
            // Every exception, whether from parsing, a missing number or a handler, gives 500 with
            // status 0 and the exception text quoted as a JSON string.
            code = 500;
            out = "{\"status\":0,\"message\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The exact length is sent, and it is never 0 because every reply is JSON text; a length
        // of 0 would put the exchange into chunked mode.
        ex.sendResponseHeaders(code, bytes.length);
        // Closing the response stream completes the exchange.
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * The loops over type and st give each lambda its own copy of that iteration's value, so every
     * registered route keeps its own name.
     */
    private void routes() {
        routes.put("login", b -> {
            JSONObject e = find("employees", "mobile", b.opt("mobile"));
            if (e == null) return msg(0, "Mobile number is not registered");
            // nextInt(9000) gives 0 to 8999, so the OTP is always four digits, from 1000 to 9999.
            // It is returned in the response itself.
            return msg(1, "OTP sent").put("otp", String.valueOf(1000 + random.nextInt(9000)))
                    .put("user_id", s(e, "user_id")).put("emp_id", s(e, "emp_id")).put("emp_name", name(e));
        });
        // ProfileFragment sends the EmpId under the key user_id.
        routes.put("usermenu", b -> new JSONObject().put("usernemu",
                arr(where("menu", m -> in(s(m, "emp_ids"), b.opt("user_id"))), "main_menu", "main_menu_android_imag")));

        // tasks
        for (String type : new String[]{"for_me", "created_by_me", "assigning_responsible", "observer"})
            routes.put(type, b -> tasks(b, type));
        // The status is stored as an int. A missing or non-numeric status_id makes parseInt throw,
        // and serve answers that with 500.
        routes.put("task_status_change", b -> {
            JSONObject t = find("tasks", "id", b.opt("task_id"));
            if (t == null) return msg(0, "Task not found");
            t.put("task_staus", Integer.parseInt(s(b, "status_id")));
            return msg(1, "Status changed");
        });
        // succes tells whether the task is running after the call: the switch shows it.
        routes.put("task_start_time", b -> work(b, true));
        // Ending a task gives succes 0, since the task is then no longer running.
        routes.put("task_end_time", b -> work(b, false));
        // Ids are split on commas and trimmed; ids with no matching employee are dropped. For
        // example, "3, 9" where only 3 exists gives one name.
        routes.put("participent_observer_name", b -> {
            JSONArray out = new JSONArray();
            for (String id : s(b, "partici_ids").split(",")) {
                JSONObject e = find("employees", "emp_id", id.trim());
                if (e != null) out.put(new JSONObject().put("participent_name", name(e)));
            }
            return new JSONObject().put("DATA", out);
        });
        // The match is a case-insensitive substring on the full name. An empty or missing name
        // matches every employee, because contains("") is true.
        routes.put("response_perosn", b -> new JSONObject().put("DATA",
                map(where("employees", e -> name(e).toLowerCase().contains(s(b, "name").toLowerCase())),
                        e -> new JSONObject().put("name", name(e)).put("id", e.opt("emp_id")))));

        routes.put("showstudentnotification", b -> {
            List<JSONObject> all = all("notifications");
            // start is capped at the table size. With 25 notifications, start 20 gives items 20 to
            // 24, and start 30 is capped to 25, giving an empty page and status 0.
            int start = Math.min(s(b, "start").isEmpty() ? 0 : Integer.parseInt(s(b, "start")), all.size());
            List<JSONObject> page = all.subList(start, Math.min(start + PAGE, all.size()));
            if (page.isEmpty()) return msg(0, "No more notifications");
            // length is the total count and not the page size, so the client can tell how far it
            // has paged.
            return msg(1, "").put("length", all.size()).put("data", arr(page, "subject", "create_at", "msg"));
        });

        // staff leaves: an employee's "manager" is the user_id that approves the leaves
        routes.put("leavedetails", b -> new JSONObject().put("Total_Leave_Details",
                arr(where("leaves", l -> eq(l.opt("employee_id"), b.opt("emp_id")) && s(l, "status").equals("approved")),
                        "paid_unpaid", "leave_type=leavetype", "start_date", "end_date", "total_leave=no_days")));
        // Keeps only pending leaves whose employee's manager equals approving_manager. If the
        // employee row is missing, the manager reads as "", which eq never matches, so the leave
        // is left out.
        routes.put("showappliedleave", b -> new JSONObject().put("DATA",
                map(where("leaves", l -> s(l, "status").equals("pending") && eq(s(emp(l), "manager"), b.opt("approving_manager"))),
                        l -> row(l, "id", "employee_id", "leavetype", "leave_type_id", "employee_leave_types_id", "start_date",
                                "end_date", "no_days", "reason").put("emp_name", name(emp(l)))
                                .put("firebase_id", s(emp(l), "firebase_id")).put("approving_manager", s(emp(l), "manager")))));
        // The manager check runs only when the leave exists. A missing leave goes on to decide,
        // which replies "Leave not found".
        routes.put("approvedappliedleave", b -> {
            JSONObject l = find("leaves", "id", b.opt("apply_leave_id"));
            if (l != null && !eq(s(emp(l), "manager"), b.opt("approving_manager")))
                return msg(0, "You are not the approving manager");
            return decide(l, "approved", b, "Leave Approved!");
        });
        routes.put("disapprovedappliedleave", b ->
                decide(find("leaves", "id", b.opt("apply_leave_id")), "disapproved", b, "Leave Disapproved!"));
        // Replies "Unknown device" unless some employee has this firebase_id. Otherwise the push
        // is only appended to pushes, and the reply says it was sent.
        routes.put("pushindivisualuser", b -> {
            if (find("employees", "firebase_id", b.opt("pushindid")) == null) return msg(0, "Unknown device");
            pushes.add(row(b, "pushtitle", "pushmessage", "pushindid"));
            return msg(1, "Notification sent");
        });

        // student leaves of the teacher whose user id comes as "id" (user_id in the decisions)
        for (String st : new String[]{"Pending", "Approved", "Disapproved"})
            routes.put("FetchStudent" + st + "LeaveDetails", b -> {
                // The teacher is matched on user_id, and the status ignores case, so "Pending"
                // matches "pending".
                List<JSONObject> l = where("student_leaves", x -> eq(x.opt("user_id"), b.opt("id")) && s(x, "status").equalsIgnoreCase(st));
                // When nothing matches, success is 0, and data is still present as an empty array.
                return new JSONObject().put("success", l.isEmpty() ? 0 : 1)
                        .put("message", l.isEmpty() ? "No " + st.toLowerCase() + " leaves" : "")
                        .put("data", arr(l, "id", "namee", "course", "type", "reason", "leave_date", "time"));
            });
        // The leave must match both the leave id and the teacher's user_id, so a teacher can only
        // decide leaves filed under their own id.
        routes.put("leave_approve", b -> decide(studentLeave(b), "approved", b, "Leave approved"));
        routes.put("leave_disapprove", b -> decide(studentLeave(b), "disapproved", b, "Leave disapproved"));

        // attendance: programme -> semester -> batch -> section, timetable by the weekday of "dates" (a slot with a
        // section_id only for that section)
        routes.put("get_programes", b -> list(arr(all("programmes"), "course_id", "particular_name")));
        // Semesters are filtered by course only. Batches compare the request key semster_id
        // against the table key semester_id.
        routes.put("get_sem", b -> list(arr(where("semesters", x -> same(x, b, "course_id")), "semester_id", "sem_name")));
        routes.put("get_batch", b -> list(arr(where("batches", x -> same(x, b, "course_id")
                && eq(x.opt("semester_id"), b.opt("semster_id"))), "id", "name")));
        routes.put("get_section", b -> new JSONObject().put("section",
                arr(where("sections", x -> same(x, b, "course_id") && same(x, b, "batch_id")), "section_id", "sec")));
        routes.put("get_timetable", b -> {
            // The date is normalised by date(), and a blank value means today. The weekday becomes
            // its English short name, such as "Tue", and must appear in the slot's comma-separated
            // days.
            String day = LocalDate.parse(date(s(b, "dates"))).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
            return list(arr(where("timetables", x -> same(x, b, "course_id") && same(x, b, "batch_id")
                    && eq(x.opt("semester_id"), b.opt("semster_id")) && in(s(x, "days"), day)
                    && (!x.has("section_id") || same(x, b, "section_id"))), "id", "start_time", "end_time"));
        });
        // Filters by course_id and by sem_id on both the subject row and the request.
        routes.put("get_subjects", b -> list(arr(where("subjects", x -> same(x, b, "course_id") && same(x, b, "sem_id")),
                "subject_id", "name")));

        // daily reports: the month of "datee", newest first; one report a day, a second one replaces it
        routes.put("monthly_report", b -> {
            // The first seven characters of yyyy-MM-dd are the year-month prefix that report dates
            // are matched against.
            String month = date(s(b, "datee")).substring(0, 7);
            List<JSONObject> l = where("daily_reports", r -> same(r, b, "user_id") && s(r, "date").startsWith(month));
            // Comparing y with x sorts newest first. This works as a plain string compare because
            // the dates are zero-padded and fixed in width.
            l.sort((x, y) -> s(y, "date").compareTo(s(x, "date")));
            return new JSONObject().put("DATA", arr(l, "date", "report"));
        });
        routes.put("today_daily_report_emp", b -> new JSONObject().put("DATA", arr(todays(b), "report")));
        routes.put("insert_daily_report", b -> {
            // A report that is empty or only whitespace is refused before anything is stored.
            if (s(b, "report").isBlank()) return msg(0, "Report can't be blank");
            List<JSONObject> t = todays(b);
            // When the user already has a report for today, the first one found is overwritten
            // instead of a second being added.
            if (!t.isEmpty()) {
                t.get(0).put("report", s(b, "report"));
                return msg(1, "Report updated");
            }
            // A new row holds only user_id and report from the request, plus a timestamp from
            // now().
            db.getJSONArray("daily_reports").put(row(b, "user_id", "report").put("date", now()));
            return msg(1, "Report submitted");
        });

        // leads: counts per event, and the leads of one event; date1 limits them to one day
        routes.put("showmyallleadevents", b -> events(b, ""));
        // date1 is normalised, so only leads whose lead_event_status_date starts with that day are
        // counted.
        routes.put("showmyallleadsingledateevents", b -> events(b, date(s(b, "date1"))));
        routes.put("showmyallleadwitheventstatus", b -> leads(b, ""));
        routes.put("showmyallleadsingledatewitheventstatus", b -> leads(b, date(s(b, "date1"))));

        // SRS: the activities the user is responsible for, and the contacts added at them
        routes.put("activity_add", b -> list(map(where("srs_activities", a -> eq(a.opt("responsible"), b.opt("user_id"))),
                a -> row(a, "close_id", "close_status", "close_location", "activity_des", "start_date", "start_time",
                        "end_date", "end_time").put("wal_year", Integer.parseInt(s(a, "start_date").substring(0, 4))))));
        // Country, state and responsible person are looked up separately. Any that is not found
        // comes out as "", because s and name both accept null.
        routes.put("show_activity_data", b -> {
            JSONObject a = find("srs_activities", "close_id", b.opt("close_id"));
            if (a == null) return msg(0, "Activity not found");
            return msg(1, "").put("data", new JSONArray().put(row(a, "close_status", "close_location", "nationality", "zip",
                            "con_per_name", "con_per_mobile", "con_per_email", "start_date", "start_time", "end_date", "end_time", "activity_des")
                    .put("name", s(find("countries", "id", a.opt("country_id")), "name"))
                    .put("state_name", s(find("states", "state_id", a.opt("state_id")), "state_name"))
                    .put("Responsible_Name", name(find("employees", "user_id", a.opt("responsible"))))));
        });
        // An unknown activity gives an empty course_ids, and eq never matches "", so the reply is
        // an empty array. Like country_list, this reply is a bare array, not an object.
        routes.put("activity_course_listing", b -> {
            String ids = s(find("srs_activities", "close_id", b.opt("close_id")), "course_ids");
            return arr(where("courses", c -> in(ids, c.opt("id"))), "course_name", "section_name", "course_id=id");
        });
        routes.put("country_list", b -> arr(all("countries"), "id", "name"));
        routes.put("states_lists", b -> new JSONObject().put("data",
                arr(where("states", x -> same(x, b, "country_id")), "state_id", "state_name")));
        routes.put("cities_lists", b -> new JSONObject().put("data",
                arr(where("cities", x -> same(x, b, "state_id")), "city_id", "city_name")));
        // The activity is checked by activity_id before the contact is stored.
        routes.put("submit_active", b -> {
            if (find("srs_activities", "close_id", b.opt("activity_id")) == null) return msg(0, "Activity not found");
            // "mobile=phone" stores the request's phone under the key mobile.
            db.getJSONArray("srs_contacts").put(row(b, "activity_id", "user_id", "first_name", "middle_name", "last_name",
                    "email", "mobile=phone", "country_id", "state_id", "city_id", "course_id").put("created_at", now()));
            return msg(1, "Contact added successfully");
        });
        // tot_counts follows vis_name: Visitors = contacts added, Footfalls = the activity's count
        routes.put("reponsible_person_report", b -> map(where("srs_activities", a -> eq(a.opt("responsible"), b.opt("user_id"))), a -> {
            // One count per name in vis_name, in the same order. For example, "Visitors,Footfalls"
            // with 3 contacts and footfalls 40 gives "3,40".
            List<String> counts = new ArrayList<>();
            for (String v : s(a, "vis_name").split(","))
                counts.add(v.trim().equalsIgnoreCase("Visitors") ? String.valueOf(contacts(a.opt("close_id")).size()) : s(a, "footfalls"));
            return new JSONObject().put("event_name", s(a, "close_status")).put("vis_name", s(a, "vis_name"))
                    .put("tot_counts", String.join(",", counts)).put("activity_id", a.opt("close_id"));
        }));
        // Each contact's course_id list is resolved to "course_name (section_name)" entries joined
        // by commas.
        routes.put("show_reponsible_data", b -> map(contacts(b.opt("id")), c -> {
            List<String> names = new ArrayList<>();
            for (JSONObject x : where("courses", x -> in(s(c, "course_id"), x.opt("id"))))
                names.add(s(x, "course_name") + " (" + s(x, "section_name") + ")");
            return row(c, "first_name", "middle_name", "last_name", "email", "mobile", "created_at").put("course", String.join(", ", names));
        }));

        // student figures, counted from the student records
        routes.put("apistudentcat", b -> new JSONObject().put("STUDENTS_CATEGORY_COUNT", counted("student_categories", "category", "student_count", "stu_cat")));
        routes.put("apistudentstatus", b -> new JSONObject().put("STUDENTS_STATUS_COUNT", counted("student_statuses", "status", "student_count", "stu_status")));
        routes.put("apistudenttype", b -> new JSONObject().put("STUDENTS_TYPE_COUNT", counted("student_types", "type", "student_count", "stu_type")));
        // Courses are counted by each student's course field; the response key is used as it
        // stands.
        routes.put("apistudentcountcourse", b -> new JSONObject().put("STUDENTS_COUNTRY_COUNT", counted("courses", "course", "stu_count", "id")));
        routes.put("apistudentcountry", b -> {
            // Nationality is compared as a string with 76. Every other student counts as
            // international, including students with no nationality.
            int national = where("students", x -> eq(x.opt("nationality"), 76)).size();
            return new JSONObject().put("STUDENTS_COUNTRY_COUNT", new JSONArray().put(new JSONObject()
                    .put("stu_national", national).put("stu_international", all("students").size() - national)));
        });
    }

    private JSONObject tasks(JSONObject b, String type) throws Exception {
        // Uses emp_id from the request when present; otherwise it looks up the emp_id of the
        // employee with the given user_id.
        String me = s(b, "emp_id").isEmpty() ? s(find("employees", "user_id", b.opt("user_id")), "emp_id") : s(b, "emp_id");
        JSONArray out = new JSONArray();
        for (JSONObject t : all("tasks")) {
            // for_me and observer look in comma-separated id lists, created_by_me compares
            // created_by, and assigning_responsible compares responsible.
            boolean mine = type.equals("for_me") ? in(s(t, "participant_ids"), me)
                    : type.equals("observer") ? in(s(t, "observer_ids"), me)
                    : eq(t.opt(type.equals("created_by_me") ? "created_by" : "responsible"), me);
            if (!mine) continue;
            JSONObject by = find("employees", "emp_id", t.opt("created_by"));
            JSONObject r = row(t, "task_id=id", "task_name", "task_des", "priority", "deadline", "task_staus", "startdate",
                    "enddate", "participant_ids", "observer_ids").put("res_name", name(find("employees", "emp_id", t.opt("responsible"))));
            // Each list type names the same people under different keys: the creator as emp_name,
            // the responsible person as emps_name, or the creator's separate name parts.
            if (type.equals("assigning_responsible")) r.put("proj_name", s(t, "project_name")).put("emp_name", name(by));
            else if (type.equals("created_by_me")) r.put("project_name", s(t, "project_name")).put("emps_name", r.get("res_name"));
            else r.put("project_name", s(t, "project_name")).put("first_name", s(by, "first_name"))
                        .put("middle_name", s(by, "middle_name")).put("last_name", s(by, "last_name"));
            out.put(r);
        }
        return new JSONObject().put("DATA", out);
    }

    private JSONObject work(JSONObject b, boolean start) throws Exception {
        JSONObject t = find("tasks", "id", b.opt("task_id"));
        if (t == null) return msg(0, "Task not found").put("succes", 0);
        // Starting clears enddate, sets status 10 and stamps startdate; ending stamps enddate and
        // sets 9 but keeps startdate.
        if (start) t.put("startdate", now()).put("enddate", "").put("task_staus", 10);
        else t.put("enddate", now()).put("task_staus", 9);
        // succes is 1 only after a start. An end or a missing task gives 0.
        return msg(1, start ? "Task started" : "Task ended").put("succes", start ? 1 : 0);
    }

    /**
     * Handles both staff and student leaves. Only a pending leave can change, so a second decision
     * is refused with the leave's current status. The remark is stored as "" when absent.
     */
    private JSONObject decide(JSONObject leave, String status, JSONObject b, String done) throws Exception {
        if (leave == null) return msg(0, "Leave not found");
        if (!s(leave, "status").equals("pending")) return msg(0, "Leave already " + s(leave, "status"));
        leave.put("status", status).put("remark", s(b, "remark"));
        return msg(1, done);
    }

    /**
     * Both id and user_id must be present and match, since same never matches an empty value.
     */
    private JSONObject studentLeave(JSONObject b) {
        List<JSONObject> l = where("student_leaves", x -> same(x, b, "id") && same(x, b, "user_id"));
        return l.isEmpty() ? null : l.get(0);
    }

    private List<JSONObject> todays(JSONObject b) {
        // Matches on the server's local date as a yyyy-MM-dd prefix of the report date.
        return where("daily_reports", r -> same(r, b, "user_id") && s(r, "date").startsWith(LocalDate.now().toString()));
    }

    private List<JSONObject> myLeads(JSONObject b, String day) {
        // An empty day matches every lead, because startsWith("") is true; that is how the calls
        // without date1 see all dates.
        return where("leads", l -> eq(l.opt("assign_emp_id"), b.opt("emp_id")) && s(l, "lead_event_status_date").startsWith(day));
    }

    private JSONObject events(JSONObject b, String day) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject ev : all("lead_events")) {
            // The user's leads are fetched again for every event. Events with no leads are left
            // out, and if none remain the reply is "No Data Found".
            long n = myLeads(b, day).stream().filter(l -> same(l, ev, "event_id")).count();
            if (n > 0) out.put(row(ev, "close_status", "event_id").put("tol_lead", n));
        }
        return out.length() == 0 ? msg(0, "No Data Found") : new JSONObject().put("Total_Event_Details", out);
    }

    private JSONObject leads(JSONObject b, String day) throws Exception {
        JSONObject ev = find("lead_events", "event_id", b.opt("eventid"));
        List<JSONObject> mine = myLeads(b, day);
        // Narrows the user's leads to the requested eventid before they are projected.
        mine.removeIf(l -> !eq(l.opt("event_id"), b.opt("eventid")));
        JSONArray out = map(mine, l -> row(l, "assign_emp_id", "lead_event_status_date", "address", "whom_to_meet", "status_name", "clint_ph",
                        "product_name", "email", "created_date", "leadname", "remark").put("close_status", ev.opt("close_status")));
        return out.length() == 0 ? msg(0, "No Data Found") : new JSONObject().put("Total_Lead_Details", out);
    }

    private List<JSONObject> contacts(Object activity) {
        return where("srs_contacts", c -> eq(c.opt("activity_id"), activity));
    }

    /** Each row of the table with the number of students whose field key holds its id. */
    private JSONArray counted(String table, String key, String countKey, String idKey) throws Exception {
        // Each row is copied through its string form, so adding the id and count keys does not
        // change the table in db.
        return map(all(table), x -> new JSONObject(x.toString()).put(idKey, x.opt("id"))
                .put(countKey, where("students", st -> eq(st.opt(key), x.opt("id"))).size()));
    }

    private JSONObject emp(JSONObject leave) {
        // A leave's employee_id refers to the employee's emp_id.
        return find("employees", "emp_id", leave.opt("employee_id"));
    }

    // ---- shared helpers: tables, filters, rows ----

    private List<JSONObject> where(String table, Predicate<JSONObject> p) {
        // Returns the db's own row objects, so a handler that puts values into them changes the
        // database. A missing table gives an empty list.
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = db.optJSONArray(table);
        for (int i = 0; a != null && i < a.length(); i++)
            if (p.test(a.optJSONObject(i))) out.add(a.optJSONObject(i));
        return out;
    }

    private List<JSONObject> all(String table) {
        return where(table, x -> true);
    }

    private JSONObject find(String table, String key, Object value) {
        // Returns the first match in table order, or null. A null or empty value never matches
        // anything, because of how eq works.
        List<JSONObject> l = where(table, x -> eq(x.opt(key), value));
        return l.isEmpty() ? null : l.get(0);
    }

    private static JSONArray map(List<JSONObject> list, H f) throws Exception {
        JSONArray a = new JSONArray();
        // Stops at the first exception thrown by f and passes it on.
        for (JSONObject o : list) a.put(f.on(o));
        return a;
    }

    private static JSONArray arr(List<JSONObject> list, String... keys) throws Exception {
        return map(list, o -> row(o, keys));
    }

    /** The keys of o ("out=in" renames), seed dates resolved, a missing one as "". */
    private static JSONObject row(JSONObject o, String... keys) throws JSONException {
        JSONObject r = new JSONObject();
        for (String k : keys) {
            // "task_id=id" writes the value of id under task_id; a key with no "=" keeps its name.
            String[] p = k.split("=");
            Object v = o == null ? null : o.opt(p[p.length - 1]);
            // String values go through at, so seed dates resolve. Missing keys, or a null o, give
            // "".
            r.put(p[0], v instanceof String ? at((String) v) : v == null ? "" : v);
        }
        return r;
    }

    private static JSONObject list(JSONArray data) throws JSONException {
        // data is always included, so an empty result still carries an empty array next to status
        // 0.
        return msg(data.length() > 0 ? 1 : 0, data.length() > 0 ? "" : "No data found").put("data", data);
    }

    private static JSONObject msg(int status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }

    /** A value as a string (numbers and strings alike), seed dates resolved; "" when missing. */
    private static String s(JSONObject o, String key) {
        Object v = o == null ? null : o.opt(key);
        // Numbers become their string form, so 12 gives "12". Trimming happens before at, so " @1"
        // still resolves.
        return v == null ? "" : at(String.valueOf(v).trim());
    }

    private static boolean eq(Object a, Object b) {
        String x = a == null ? "" : String.valueOf(a).trim();
        // Compares as trimmed strings, so 5 and " 5" are equal. An empty or missing left side
        // never equals anything, so two rows both lacking a key do not match.
        return !x.isEmpty() && x.equals(b == null ? "" : String.valueOf(b).trim());
    }

    private static boolean same(JSONObject x, JSONObject b, String key) {
        return eq(x.opt(key), b.opt(key));
    }

    private static boolean in(String csv, Object v) {
        // Each part is trimmed by eq, so "3, 7,12" contains 7. An empty list yields one "" part,
        // which never matches.
        for (String x : csv.split(",")) if (eq(x, v)) return true;
        return false;
    }

    private static String name(JSONObject e) {
        List<String> parts = new ArrayList<>();
        // Empty parts are skipped so no extra spaces appear. A null employee gives "".
        for (String k : new String[]{"first_name", "middle_name", "last_name"}) if (!s(e, k).isEmpty()) parts.add(s(e, k));
        return String.join(" ", parts);
    }

    /** A seed date "@N" or "@N rest" is today plus N days, then rest. */
    private static String at(String v) {
        // Anything not in the form "@N" or "@N rest" is returned unchanged.
        if (!v.matches("@-?\\d+( .*)?")) return v;
        int sp = v.indexOf(' ');
        // "@-2 10:00:00" gives the date two days ago in yyyy-MM-dd followed by " 10:00:00"; "@3"
        // gives the date three days from today.
        return LocalDate.now().plusDays(Integer.parseInt(sp < 0 ? v.substring(1) : v.substring(1, sp))) + (sp < 0 ? "" : v.substring(sp));
    }

    /** y-M-d or yyyy-MM-dd (time ignored) as yyyy-MM-dd; blank is today. */
    private static String date(String v) {
        if (v.isBlank()) return LocalDate.now().toString();
        // Whatever follows a space or T is dropped, and the rest is split on '-'. A part that is
        // missing or not a number throws, which ends up as 500.
        String[] p = v.trim().split("[ T]")[0].split("-");
        // Month and day are zero-padded, so one-digit months and days become two digits and
        // compare correctly with the seed's yyyy-MM-dd dates.
        return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static String now() {
        // Local time to the second, in the form that the report and task date comparisons match by
        // prefix.
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
