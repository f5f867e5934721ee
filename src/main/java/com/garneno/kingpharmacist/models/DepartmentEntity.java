package com.garneno.kingpharmacist.models;

/**
 * A hospital department in the department picker, and whether it is checked.
 */
public class DepartmentEntity {
    private String deptName;
    public boolean isChecked;

    public String getDeptName() {
        return deptName;
    }

    /**
     * A sub-department, and whether it is checked.
     */
    public static class ChildDeptBean {
        private String deptName;
        public boolean isChecked;

        public String getDeptName() {
            return deptName;
        }
    }
}
