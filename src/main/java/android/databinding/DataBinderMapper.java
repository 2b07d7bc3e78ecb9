/*
 * Connects three lookups used when inflated views are bound to binding objects. getLayoutId turns
 * a view's tag string of the form "layout/<name>_0" into a layout resource id, or 0 when the tag
 * is unknown. getDataBinder turns that id plus the root view into a binding object by calling the
 * static bind method of the matching binding class, or returns null. convertBrIdToString maps a
 * small integer id to a property name through a fixed array in InnerBrLookup. The class holds no
 * instance state, so calls can come in any order and from any instance.
 */
package android.databinding;

import android.view.View;

import com.jalvania.tbfw.databinding.ActivityAddCompanyBinding;
import com.jalvania.tbfw.databinding.ActivityAddProjectBinding;
import com.jalvania.tbfw.databinding.ActivityAreaBinding;
import com.jalvania.tbfw.databinding.ActivityBiddingCooperationInfoBinding;
import com.jalvania.tbfw.databinding.ActivityBiddingCooperationListBinding;
import com.jalvania.tbfw.databinding.ActivityBondGuaranteeBinding;
import com.jalvania.tbfw.databinding.ActivityBondGuaranteeInfoBinding;
import com.jalvania.tbfw.databinding.ActivityBondGuaranteeListBinding;
import com.jalvania.tbfw.databinding.ActivityBudgetBcrlistBinding;
import com.jalvania.tbfw.databinding.ActivityBudgetServiceBinding;
import com.jalvania.tbfw.databinding.ActivityCompiledBudgetInfoBinding;
import com.jalvania.tbfw.databinding.ActivityCompiledBudgetListBinding;
import com.jalvania.tbfw.databinding.ActivityCoopEnterShowInfoBinding;
import com.jalvania.tbfw.databinding.ActivityCustomerBinding;
import com.jalvania.tbfw.databinding.ActivityDemandinfoBinding;
import com.jalvania.tbfw.databinding.ActivityEnterpriseListBinding;
import com.jalvania.tbfw.databinding.ActivityFindPasswordBinding;
import com.jalvania.tbfw.databinding.ActivityLoginBinding;
import com.jalvania.tbfw.databinding.ActivityMsgInfoBinding;
import com.jalvania.tbfw.databinding.ActivityMultiChoiceListBinding;
import com.jalvania.tbfw.databinding.ActivityProjectCooperationBinding;
import com.jalvania.tbfw.databinding.ActivityProjectCooperationInfoBinding;
import com.jalvania.tbfw.databinding.ActivityProjectCooperationListBinding;
import com.jalvania.tbfw.databinding.ActivityProjectRecordInfoBinding;
import com.jalvania.tbfw.databinding.ActivityQualiGradeBinding;
import com.jalvania.tbfw.databinding.ActivityQualiTypeBinding;
import com.jalvania.tbfw.databinding.ActivityQualificationBinding;
import com.jalvania.tbfw.databinding.ActivityQualificationResultsBinding;
import com.jalvania.tbfw.databinding.ActivityReBiddingCooperationBinding;
import com.jalvania.tbfw.databinding.ActivityRegisterBinding;
import com.jalvania.tbfw.databinding.ActivityReleaseRequirementsBinding;
import com.jalvania.tbfw.databinding.ActivityScoreGradeBinding;
import com.jalvania.tbfw.databinding.ActivityScoreListBinding;
import com.jalvania.tbfw.databinding.ActivitySealedBidServiceBinding;
import com.jalvania.tbfw.databinding.ActivitySealedBidsInfoBinding;
import com.jalvania.tbfw.databinding.ActivitySealedBidsListBinding;
import com.jalvania.tbfw.databinding.ActivitySysMsgInfoBinding;
import com.jalvania.tbfw.databinding.FragmentMyBinding;
import com.jalvania.tbfw.databinding.HolderBiddingCoopBinding;
import com.jalvania.tbfw.databinding.HolderBondguaranteeBinding;
import com.jalvania.tbfw.databinding.HolderCompiledBudgetBinding;
import com.jalvania.tbfw.databinding.HolderDemandBinding;
import com.jalvania.tbfw.databinding.HolderProjectCoopBinding;
import com.jalvania.tbfw.databinding.HolderQualiResultsBinding;
import com.jalvania.tbfw.databinding.HolderSealedBidsBinding;
import com.jalvania.tbfw.databinding.ItemEnrollBinding;
import com.jalvania.tbfw.databinding.ItemLeaveMsgBinding;
import com.jalvania.tbfw.databinding.ItemSystemBinding;

/**
 * Every lookup here is a hand-listed switch or array. A new layout needs entries in both
 * getDataBinder and getLayoutId, with matching ids and names, or one direction of the lookup
 * silently yields null or 0.
 */
class DataBinderMapper {
    /**
     * Package-visible constant with the value 15. No method in this class reads it.
     */
    final static int TARGET_MIN_SDK = 15;
    /**
     * Holds no fields, so a new instance behaves exactly like any other and needs no setup before
     * its methods are called.
     */
    public DataBinderMapper() {
    }

    /**
     * Resolves a binding for a single root view. The layoutId picks the binding class, and that
     * class's bind method receives the view and the component unchanged. Any id not listed falls
     * out of the switch and yields null, so callers must check for null before using the result.
     * The view is not inspected here, so a view inflated from a different layout than layoutId
     * names reaches the chosen bind method as is.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {

        // Switch labels must be compile-time constants and must be distinct. The R.layout fields
        // therefore have to be constant ints, and two layouts sharing an id would stop this class
        // from compiling.
        switch(layoutId) {
                // Each case pairs one layout constant with the binding class of the same base
                // name, for example activity_add_company with ActivityAddCompanyBinding. Swapping
                // two bind calls would compile but bind a view to the wrong class.
                case com.jalvania.tbfw.R.layout.activity_add_company:
                    return ActivityAddCompanyBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_add_project:
                    return ActivityAddProjectBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_area:
                    return ActivityAreaBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_bidding_cooperation_info:
                    return ActivityBiddingCooperationInfoBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_bidding_cooperation_list:
                    return ActivityBiddingCooperationListBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_bond_guarantee:
                    return ActivityBondGuaranteeBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_bond_guarantee_info:
                    return ActivityBondGuaranteeInfoBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_bond_guarantee_list:
                    return ActivityBondGuaranteeListBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_budget_bcrlist:
                    return ActivityBudgetBcrlistBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_budget_service:
                    return ActivityBudgetServiceBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_compiled_budget_info:
                    return ActivityCompiledBudgetInfoBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_compiled_budget_list:
                    return ActivityCompiledBudgetListBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_coop_enter_show_info:
                    return ActivityCoopEnterShowInfoBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_customer:
                    return ActivityCustomerBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_demandinfo:
                    return ActivityDemandinfoBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_enterprise_list:
                    return ActivityEnterpriseListBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_find_password:
                    return ActivityFindPasswordBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_login:
                    return ActivityLoginBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_msg_info:
                    return ActivityMsgInfoBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_multi_choice_list:
                    return ActivityMultiChoiceListBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_project_cooperation:
                    return ActivityProjectCooperationBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_project_cooperation_info:
                    return ActivityProjectCooperationInfoBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_project_cooperation_list:
                    return ActivityProjectCooperationListBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_project_record_info:
                    return ActivityProjectRecordInfoBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_quali_grade:
                    return ActivityQualiGradeBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_quali_type:
                    return ActivityQualiTypeBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_qualification:
                    return ActivityQualificationBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_qualification_results:
                    return ActivityQualificationResultsBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_re_bidding_cooperation:
                    return ActivityReBiddingCooperationBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_register:
                    return ActivityRegisterBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_release_requirements:
                    return ActivityReleaseRequirementsBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_score_grade:
                    return ActivityScoreGradeBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_score_list:
                    return ActivityScoreListBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_sealed_bid_service:
                    return ActivitySealedBidServiceBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_sealed_bids_info:
                    return ActivitySealedBidsInfoBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_sealed_bids_list:
                    return ActivitySealedBidsListBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.activity_sys_msg_info:
                    return ActivitySysMsgInfoBinding.bind(view, bindingComponent);
                // The only layout in this switch whose name starts with fragment_. It is bound the
                // same way as the activity layouts, with no special handling.
                case com.jalvania.tbfw.R.layout.fragment_my:
                    return FragmentMyBinding.bind(view, bindingComponent);
                // From here the holder_ layouts are listed, then the item_ layouts. All of them
                // follow the same single-view bind call as the activity layouts above.
                case com.jalvania.tbfw.R.layout.holder_bidding_coop:
                    return HolderBiddingCoopBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.holder_bondguarantee:
                    return HolderBondguaranteeBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.holder_compiled_budget:
                    return HolderCompiledBudgetBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.holder_demand:
                    return HolderDemandBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.holder_project_coop:
                    return HolderProjectCoopBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.holder_quali_results:
                    return HolderQualiResultsBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.holder_sealed_bids:
                    return HolderSealedBidsBinding.bind(view, bindingComponent);
                // Each item_ layout maps to the binding class of the same base name, as for every
                // other prefix in this switch.
                case com.jalvania.tbfw.R.layout.item_enroll:
                    return ItemEnrollBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.item_leave_msg:
                    return ItemLeaveMsgBinding.bind(view, bindingComponent);
                case com.jalvania.tbfw.R.layout.item_system:
                    return ItemSystemBinding.bind(view, bindingComponent);
        }
        // Reached only when layoutId matched none of the cases above, including 0, which is what
        // getLayoutId returns for an unrecognised tag.
        return null;
    }

    /**
     * Overload for a group of root views rather than one. It ignores all three arguments.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        
        // Returns null for every input, so a caller that passes an array of views gets no binding
        // from this mapper.
        return null;
    }
    /**
     * Maps a view tag to a layout id in two steps. It switches on the tag's hashCode, then
     * confirms the match with equals before returning. A tag whose hash matches none of the cases,
     * or which fails the equals check, ends at the final return 0.
     */
    int getLayoutId(String tag) {
        // A null tag would throw on hashCode below, so it is turned into the not-found value 0
        // first.
        if (tag == null) {
            return 0;
        }
        // String.hashCode depends only on the characters, so the same tag always gives the same
        // code. That lets each case label be a fixed int.
        final int code = tag.hashCode();
        // Switching on an int avoids comparing the tag against every known string. At most one
        // equals call runs per lookup: the one inside the case whose code matched.
        switch(code) {
            // Each case follows one pattern. The label is the hashCode of exactly one expected
            // tag, and the body compares the full string, because different strings can share a
            // hash.
            case 30536229: {
                // The comparison is exact and case-sensitive. "layout/activity_add_company_1" or
                // "Layout/activity_add_company_0" would not match and would lead to 0.
                if(tag.equals("layout/activity_add_company_0")) {
                    return com.jalvania.tbfw.R.layout.activity_add_company;
                }
                // Leaving the switch here instead of returning means a colliding but different tag
                // is treated like an unknown tag and gets 0, rather than a wrong layout id.
                break;
            }
            case 548522433: {
                if(tag.equals("layout/activity_add_project_0")) {
                    return com.jalvania.tbfw.R.layout.activity_add_project;
                }
                break;
            }
            case 95771465: {
                if(tag.equals("layout/activity_area_0")) {
                    return com.jalvania.tbfw.R.layout.activity_area;
                }
                break;
            }
            case 1810842930: {
                if(tag.equals("layout/activity_bidding_cooperation_info_0")) {
                    return com.jalvania.tbfw.R.layout.activity_bidding_cooperation_info;
                }
                break;
            }
            case 1892504866: {
                if(tag.equals("layout/activity_bidding_cooperation_list_0")) {
                    return com.jalvania.tbfw.R.layout.activity_bidding_cooperation_list;
                }
                break;
            }
            case 1492525384: {
                if(tag.equals("layout/activity_bond_guarantee_0")) {
                    return com.jalvania.tbfw.R.layout.activity_bond_guarantee;
                }
                break;
            }
            case 51759815: {
                if(tag.equals("layout/activity_bond_guarantee_info_0")) {
                    return com.jalvania.tbfw.R.layout.activity_bond_guarantee_info;
                }
                break;
            }
            case 133421751: {
                if(tag.equals("layout/activity_bond_guarantee_list_0")) {
                    return com.jalvania.tbfw.R.layout.activity_bond_guarantee_list;
                }
                break;
            }
            case 701475953: {
                if(tag.equals("layout/activity_budget_bcrlist_0")) {
                    return com.jalvania.tbfw.R.layout.activity_budget_bcrlist;
                }
                break;
            }
            case -484025033: {
                if(tag.equals("layout/activity_budget_service_0")) {
                    return com.jalvania.tbfw.R.layout.activity_budget_service;
                }
                break;
            }
            case 1066133558: {
                if(tag.equals("layout/activity_compiled_budget_info_0")) {
                    return com.jalvania.tbfw.R.layout.activity_compiled_budget_info;
                }
                break;
            }
            case 1147795494: {
                if(tag.equals("layout/activity_compiled_budget_list_0")) {
                    return com.jalvania.tbfw.R.layout.activity_compiled_budget_list;
                }
                break;
            }
            case -227684013: {
                if(tag.equals("layout/activity_coop_enter_show_info_0")) {
                    return com.jalvania.tbfw.R.layout.activity_coop_enter_show_info;
                }
                break;
            }
            case -1993057062: {
                if(tag.equals("layout/activity_customer_0")) {
                    return com.jalvania.tbfw.R.layout.activity_customer;
                }
                break;
            }
            case -825225995: {
                if(tag.equals("layout/activity_demandinfo_0")) {
                    return com.jalvania.tbfw.R.layout.activity_demandinfo;
                }
                break;
            }
            case -1128940478: {
                if(tag.equals("layout/activity_enterprise_list_0")) {
                    return com.jalvania.tbfw.R.layout.activity_enterprise_list;
                }
                break;
            }
            case 595575783: {
                if(tag.equals("layout/activity_find_password_0")) {
                    return com.jalvania.tbfw.R.layout.activity_find_password;
                }
                break;
            }
            // Worked case: the tag "layout/activity_login_0" hashes to -237232145, lands here,
            // passes equals and returns R.layout.activity_login. getDataBinder then maps that id
            // to ActivityLoginBinding.
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return com.jalvania.tbfw.R.layout.activity_login;
                }
                break;
            }
            case -1410703320: {
                if(tag.equals("layout/activity_msg_info_0")) {
                    return com.jalvania.tbfw.R.layout.activity_msg_info;
                }
                break;
            }
            case -1779419076: {
                if(tag.equals("layout/activity_multi_choice_list_0")) {
                    return com.jalvania.tbfw.R.layout.activity_multi_choice_list;
                }
                break;
            }
            case 202533659: {
                if(tag.equals("layout/activity_project_cooperation_0")) {
                    return com.jalvania.tbfw.R.layout.activity_project_cooperation;
                }
                break;
            }
            case -615666476: {
                if(tag.equals("layout/activity_project_cooperation_info_0")) {
                    return com.jalvania.tbfw.R.layout.activity_project_cooperation_info;
                }
                break;
            }
            case -534004540: {
                if(tag.equals("layout/activity_project_cooperation_list_0")) {
                    return com.jalvania.tbfw.R.layout.activity_project_cooperation_list;
                }
                break;
            }
            case 648499260: {
                if(tag.equals("layout/activity_project_record_info_0")) {
                    return com.jalvania.tbfw.R.layout.activity_project_record_info;
                }
                break;
            }
            case -681427240: {
                if(tag.equals("layout/activity_quali_grade_0")) {
                    return com.jalvania.tbfw.R.layout.activity_quali_grade;
                }
                break;
            }
            case 1881130331: {
                if(tag.equals("layout/activity_quali_type_0")) {
                    return com.jalvania.tbfw.R.layout.activity_quali_type;
                }
                break;
            }
            case 1672830965: {
                if(tag.equals("layout/activity_qualification_0")) {
                    return com.jalvania.tbfw.R.layout.activity_qualification;
                }
                break;
            }
            case -266605332: {
                if(tag.equals("layout/activity_qualification_results_0")) {
                    return com.jalvania.tbfw.R.layout.activity_qualification_results;
                }
                break;
            }
            case 656254503: {
                if(tag.equals("layout/activity_re_bidding_cooperation_0")) {
                    return com.jalvania.tbfw.R.layout.activity_re_bidding_cooperation;
                }
                break;
            }
            case 2013163103: {
                if(tag.equals("layout/activity_register_0")) {
                    return com.jalvania.tbfw.R.layout.activity_register;
                }
                break;
            }
            case -1085365308: {
                if(tag.equals("layout/activity_release_requirements_0")) {
                    return com.jalvania.tbfw.R.layout.activity_release_requirements;
                }
                break;
            }
            case -1223467920: {
                if(tag.equals("layout/activity_score_grade_0")) {
                    return com.jalvania.tbfw.R.layout.activity_score_grade;
                }
                break;
            }
            case 788655399: {
                if(tag.equals("layout/activity_score_list_0")) {
                    return com.jalvania.tbfw.R.layout.activity_score_list;
                }
                break;
            }
            case -698468404: {
                if(tag.equals("layout/activity_sealed_bid_service_0")) {
                    return com.jalvania.tbfw.R.layout.activity_sealed_bid_service;
                }
                break;
            }
            case 2127506320: {
                if(tag.equals("layout/activity_sealed_bids_info_0")) {
                    return com.jalvania.tbfw.R.layout.activity_sealed_bids_info;
                }
                break;
            }
            case -2085799040: {
                if(tag.equals("layout/activity_sealed_bids_list_0")) {
                    return com.jalvania.tbfw.R.layout.activity_sealed_bids_list;
                }
                break;
            }
            case 355092314: {
                if(tag.equals("layout/activity_sys_msg_info_0")) {
                    return com.jalvania.tbfw.R.layout.activity_sys_msg_info;
                }
                break;
            }
            // As in the switch in getDataBinder, the fragment_ layout follows the same tag form,
            // "layout/<name>_0", as the activity_ layouts.
            case -1676979001: {
                if(tag.equals("layout/fragment_my_0")) {
                    return com.jalvania.tbfw.R.layout.fragment_my;
                }
                break;
            }
            case 806337232: {
                if(tag.equals("layout/holder_bidding_coop_0")) {
                    return com.jalvania.tbfw.R.layout.holder_bidding_coop;
                }
                break;
            }
            case -1018345080: {
                if(tag.equals("layout/holder_bondguarantee_0")) {
                    return com.jalvania.tbfw.R.layout.holder_bondguarantee;
                }
                break;
            }
            case 1843733782: {
                if(tag.equals("layout/holder_compiled_budget_0")) {
                    return com.jalvania.tbfw.R.layout.holder_compiled_budget;
                }
                break;
            }
            case -875710582: {
                if(tag.equals("layout/holder_demand_0")) {
                    return com.jalvania.tbfw.R.layout.holder_demand;
                }
                break;
            }
            case -719125134: {
                if(tag.equals("layout/holder_project_coop_0")) {
                    return com.jalvania.tbfw.R.layout.holder_project_coop;
                }
                break;
            }
            case -191940332: {
                if(tag.equals("layout/holder_quali_results_0")) {
                    return com.jalvania.tbfw.R.layout.holder_quali_results;
                }
                break;
            }
            case 1638369276: {
                if(tag.equals("layout/holder_sealed_bids_0")) {
                    return com.jalvania.tbfw.R.layout.holder_sealed_bids;
                }
                break;
            }
            case 1711027294: {
                if(tag.equals("layout/item_enroll_0")) {
                    return com.jalvania.tbfw.R.layout.item_enroll;
                }
                break;
            }
            case 319125635: {
                if(tag.equals("layout/item_leave_msg_0")) {
                    return com.jalvania.tbfw.R.layout.item_leave_msg;
                }
                break;
            }
            case 1546213287: {
                if(tag.equals("layout/item_system_0")) {
                    return com.jalvania.tbfw.R.layout.item_system;
                }
                break;
            }
        }
        // Reached when the hash matched no case or the equals check failed. Passing this 0 on to
        // getDataBinder gives null.
        return 0;
    }

    /**
     * Returns the name stored at position id in InnerBrLookup.sKeys. Ids outside the array give
     * null instead of an exception.
     */
    String convertBrIdToString(int id) {
        // Both ends are checked, because a negative index would throw just as an index past the
        // end would. With the nine entries below, valid ids run from 0 to 8: id 9 or id -1 returns
        // null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // Worked values: id 0 gives "_all", id 1 gives "data" and id 8 gives "user". The result
        // depends only on the array position, so reordering the entries changes what every id
        // means.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Nested holder for the name table. Java initialises a nested class on its first active use,
     * so the array is built the first time convertBrIdToString reads it, not when DataBinderMapper
     * is loaded.
     */
    private static class InnerBrLookup {
        /**
         * Position in this array is the id used by convertBrIdToString. The entries appear in
         * ascending string order, with "_all" first because the underscore sorts before lowercase
         * letters. Inserting a name anywhere but the end shifts the ids of every name after it.
         */
        static String[] sKeys = new String[]{
            "_all",
            "data",
            "enroll",
            "info",
            "leave",
            "msg",
            "msginfo",
            "project",
            "user"};
    }
}
