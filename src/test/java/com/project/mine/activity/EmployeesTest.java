/*
 * Tests the employee certification form with MineTest's user 7. Setup seeds two root
 * organizations, one of them with a department and a sub-department, plus one station and two
 * labels of different types. It also seeds one province with a city and a region. open starts the
 * form with an approve extra and waits until all picker choices have loaded. The main test fills
 * the form step by step, checking each refusal toast, saves it and reopens it. The other test
 * checks that approve 3 makes the form read-only.
 */
package com.project.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.mine.MineTest;
import com.project.mine.R;

import org.junit.Before;
import org.junit.Test;

import app.session.PrefsManager;

/** Employee certification: pickers, the department tree, validation, save; an approved form is read-only. */
public class EmployeesTest extends MineTest {

    @Before
    public void company() {
        store.add("users", record("id", 7, "nickname", "我"));
        store.add("organizations", record("id", 1, "name", "积服科技", "parentId", 0));
        store.add("organizations", record("id", 2, "name", "财务部", "parentId", 1));
        store.add("organizations", record("id", 3, "name", "核算组", "parentId", 2));
        store.add("organizations", record("id", 4, "name", "其他公司", "parentId", 0));
        store.add("stations", record("id", 1, "name", "会计"));
        store.add("labels", record("id", 21, "name", "本科", "type", 5));
        store.add("labels", record("id", 22, "name", "篮球", "type", 1));
        store.add("provinces", JsonParser.parseString("{\"id\":11,\"name\":\"浙江\",\"cityList\":[{\"id\":111,\"name\":\"杭州\","
                + "\"regionList\":[{\"id\":1111,\"name\":\"西湖区\"}]}]}").getAsJsonObject());
    }

    /**
     * The form loads its choices asynchronously. companyNames counts only the two parentId-0
     * organizations, and educationNames counts only the type-5 label.
     */
    private EmployeesActivity open(int approve) {
        EmployeesActivity form = start(EmployeesActivity.class, new Intent(app(), EmployeesActivity.class).putExtra("approve", approve));
        waitFor("the choices", () -> form.companyNames.size() == 2 && form.stationNames.size() == 1
                && form.educationNames.size() == 1 && form.provinceBeans.size() == 1);
        return form;
    }

    @Test
    public void aCompletedFormIsSavedForReview() {
        EmployeesActivity form = open(0);
        type(form, R.id.ed_name, "张三");
        // With only a name filled in, the save action refuses for the missing company, and no
        // credit record is written.
        form.tvRight.performClick();
        assertEquals("请选择企业", toast());
        assertEquals("no points for a refused form", 0, store.count("credits"));

        // The department row refuses until a company is chosen. pick(0) sets the only picker
        // column to row 0, the first root, and confirms.
        click(form, R.id.rl_bumen);
        assertEquals("请选择公司", toast());
        click(form, R.id.tv_company);
        pick(0);
        assertEquals("积服科技", text(form, R.id.tv_company));
        click(form, R.id.rl_bumen);
        // The department screen gets the company id as the string "1". It lists that company's two
        // departments, with the sub-department at level 1, and nothing from the other root.
        Intent tree = started(form, DeparmentActivity.class);
        assertEquals("1", tree.getStringExtra("zuzhiId"));
        DeparmentActivity departments = start(DeparmentActivity.class, tree);
        waitFor("the departments", () -> !departments.nodes.isEmpty());
        assertEquals("each department once", 2, departments.nodes.size());
        assertEquals(1, departments.nodes.get(1).getLevel());
        // Tapping row 1 sets result code 10. The result is then handed to the form with
        // receiveResult, using the same request Intent.
        tapInRow(departments.recycler, 1, R.id.tv_name);
        assertEquals(10, shadowOf(departments).getResultCode());
        shadowOf(form).receiveResult(tree, 10, shadowOf(departments).getResultIntent());
        assertEquals("核算组", text(form, R.id.tv_bumeng));

        click(form, R.id.tv_job);
        pick(0);
        click(form, R.id.tv_education);
        pick(0);
        click(form, R.id.rl_city);
        // The three columns are province, city and region, each set to row 0, and the chosen names
        // are shown joined by hyphens.
        pick(0, 0, 0);
        assertEquals("浙江-杭州-西湖区", text(form, R.id.tv_city));
        type(form, R.id.ed_email, "zs@example.org");
        form.tvRight.performClick();
        // With the email filled in but the phone missing, the save is refused with the phone
        // toast.
        assertEquals("请填写手机号码", toast());
        type(form, R.id.ed_phone, "13800000007");
        type(form, R.id.ed_number, "A-12");
        form.tvRight.performClick();
        waitFor("the save", () -> "保存成功".equals(toast()));

        // The saved user record holds the chosen ids: sub-department 3, station 1, label 21 and
        // region 1111, with authenticationExamine 1. The root company preference becomes "1",
        // which signIn had set to "3", and one credit is added.
        JsonObject me = store.get("users", 7);
        assertEquals("张三", me.get("realname").getAsString());
        assertEquals(3, me.get("organizationid").getAsInt());
        assertEquals(1, me.get("stationid").getAsInt());
        assertEquals(21, me.get("education").getAsInt());
        assertEquals(1111, me.get("regionid").getAsInt());
        assertEquals(1, me.get("authenticationExamine").getAsInt());
        assertEquals("1", PrefsManager.getRootCompanyId());
        assertEquals(1, store.count("credits"));

        // With approve 1, the form is refilled from the saved record.
        EmployeesActivity again = open(1);
        waitFor("the saved form", () -> "核算组".equals(text(again, R.id.tv_bumeng)));
        assertEquals("积服科技", text(again, R.id.tv_company));
        assertEquals("会计", text(again, R.id.tv_job));
        assertEquals("浙江-杭州-西湖区", text(again, R.id.tv_city));
    }

    @Test
    public void anApprovedFormIsReadOnly() {
        // With approve 3, the approved icon shows, the save action is hidden and the email field
        // takes no focus.
        EmployeesActivity form = open(3);
        assertTrue(visible(form, R.id.iv_is_approve));
        assertFalse(form.tvRight.getVisibility() == android.view.View.VISIBLE);
        assertFalse(form.ed_email.isFocusable());
    }
}
