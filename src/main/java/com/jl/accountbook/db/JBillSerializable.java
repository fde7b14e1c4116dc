/*
 * Copies every JBill field, id included, into a Serializable holder. The copy is shallow: bdate
 * refers to the same Date object as the source, so changing one changes the other.
 */
package com.jl.accountbook.db;

import java.io.Serializable;
import java.util.Date;

public class JBillSerializable implements Serializable{
    public long id;
    public Date bdate;
    public String bdes;
    public String biconname;
    public Float bmoney;
    public String bname;
    public Integer btype;

    public JBillSerializable(JBill jbt){
        this.id = jbt.id;
        this.bdate = jbt.bdate;
        this.bdes = jbt.bdes;
        this.biconname = jbt.biconname;
        this.bmoney = jbt.bmoney;
        this.bname = jbt.bname;
        this.btype = jbt.btype;
    }
}
