/*
 * Groups a problem type's id, rank and typeName with its list of CommonProblem entries, all
 * exposed through getters only.
 */
package com.ixrirex.workapp.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProblemTypeEntity {

    private int id;
    private int rank;
    private String typeName;
    private ArrayList<CommonProblem> commonProblems;

    /**
     * Returns the stored list itself, not a copy, or null if it was never filled; the method name
     * is singular while the field is commonProblems.
     */
    public ArrayList<CommonProblem> getCommonProblem() {
        return commonProblems;
    }

    public int getId() {
        return id;
    }

    public int getRank() {
        return rank;
    }

    public String getTypeName() {
        return typeName;
    }


    /**
     * Serializable, so one entry can go through Java serialization on its own; the enclosing
     * ProblemTypeEntity does not implement Serializable.
     */
    public static class CommonProblem implements Serializable {
        private String content;
        private int tid;
        private String title;

        public String getContent() {
            return content;
        }

        public int getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }
    }
}
