/*
 * Copies the five non-key BillList fields into a Serializable holder; id is not copied, so the
 * copy carries no row key.
 */
package com.jl.accountbook.db;

import java.io.Serializable;

public class BillListSerializable implements Serializable {
    public Integer bindex;
    public String biconname;
    public Boolean isdelete;
    public String bname;
    public Integer btype;

    public BillListSerializable(BillList jbt){
        this.bindex = jbt.bindex;
        this.biconname = jbt.biconname;
        this.isdelete = jbt.isdelete;
        this.bname = jbt.bname;
        this.btype = jbt.btype;
    }
}
