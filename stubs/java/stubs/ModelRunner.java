/*
 * Stands in for the modelling-language compiler and interpreter that the runtime library
 * (xprm_rtJ) and a remote runtime node run models with. No language: a model is
 * "model NAME" ... "end-model" (missing: compile code 1); a "parameters" ... "end-parameters"
 * block of "NAME = literal" lines (int, real, string, boolean), overridden by run parameters
 * "NAME=value,..."; a "declarations" ... "end-declarations" block of data with literal values;
 * "initializations from|to SOURCE" ... "end-initializations" blocks; "writeln(...)" of literals,
 * parameters and declared data; "exit(N)", the exit code. Any other line: compile code 2. A host
 * that passes events to compile(String, boolean) also allows "send(CLASS, VALUE)" (an event to the
 * host) and "wait" (until the host sends an event; getclass and getvalue are then its class and
 * value). The compiled form of a model is its checked source.
 *
 * Declarations, one a line:  "R = 1..3" (a range set of integers);
 * "T = record NAME: TYPE; ... end-record" (a record type); "NAME: SPEC [= VALUE]" with SPEC a
 * basic type (integer, real, string, boolean), "set of B", "list of B",
 * "[dynamic] array(SET, ...) of B" over declared sets, or a record type. Values and the data of
 * initializations are in one plain text form: literals ('text', 1, 2.5, true), "[...]" (or
 * "{...}") around the elements of a set or list, the fields of a record or the cells of an array,
 * which are either all cells in index order or "(INDEX ...) VALUE" pairs (an index that a set
 * lacks is added to it, except to a range). A source holds "LABEL: VALUE" entries. An
 * initializations line names declared objects, each optionally followed by "as 'LABEL'".
 */
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ModelRunner
{
   /** A compile error with the compiler's code (1 parsing, 2 compilation). */
   public static final class CompileError extends Exception
   {
      public final int code;
      CompileError(int code, String msg) { super(msg); this.code=code; }
   }

   /** Where a model's events go and come from; await gives the event's class and value. */
   public interface Events
   {
      void send(int cls, double value) throws IOException;
      double[] await() throws InterruptedException;
   }

   /** Opens the source an initializations block names, for reading or writing. */
   public interface Sources
   {
      Source open(String name, boolean output) throws IOException;
   }

   /** An open source of initializations: what it holds under a label, the model object name. */
   public interface Source
   {
      /** The text form's tokens of the label, null if the source has none. */
      List<Object> read(String label, String name) throws IOException;
      void write(String label, String name, Object value) throws IOException;
      void close() throws IOException;
   }

   /** Kinds of declared objects and basic types (the runtime's type codes). */
   public static final int SCALAR=0, SET=1, ARRAY=2, LIST=3, RECORD=4;
   public static final int INT=1, REAL=2, STRING=3, BOOL=4;
   static final List<String> TYPES=Arrays.asList("","integer","real","string","boolean");
   private static final String RANGE="-?\\d+\\s*\\.\\.\\s*-?\\d+";

   /** A declared object: its kind, the basic type of its value or elements, for an array the
       names of its index sets, for a record its type. */
   public static final class Decl
   {
      public final String name;
      public final int kind, type;
      public final boolean dynamic;
      public final List<String> index=new ArrayList<String>();
      public final RecordType record;
      final String init; // the value's text, null for none
      Decl(String name, int kind, int type, boolean dynamic, RecordType record, String init)
      {
         this.name=name; this.kind=kind; this.type=type;
         this.dynamic=dynamic; this.record=record; this.init=init;
      }
   }

   /** A record type: its fields' names and basic types. */
   public static final class RecordType
   {
      public final String name;
      public final List<String> fields=new ArrayList<String>();
      public final List<Integer> types=new ArrayList<Integer>();
      RecordType(String name) { this.name=name; }
   }

   /** A set's elements. The index of a range's element is its value, of another set's element
       its position from 1. */
   public static final class Elements
   {
      public final int type;
      public final boolean range;
      public final List<Object> elements=new ArrayList<Object>();
      Elements(int type, boolean range) { this.type=type; this.range=range; }
      public int first() { return range && !elements.isEmpty() ? (Integer)elements.get(0) : 1; }
      public int last() { return first()+elements.size()-1; }
      /** The element at an index, null if none. */
      public Object get(int ndx)
      { return ndx>=first() && ndx<=last() ? elements.get(ndx-first()) : null; }
      /** The index of a value (converted to the set's type), -1 if not in the set. */
      public int index(Object v)
      {
         int i=elements.indexOf(v instanceof Number && type==REAL ? (Object)((Number)v).doubleValue() : v);
         return i<0 ? -1 : first()+i;
      }
   }

   /** An array: its index sets and cells by index tuple. A dense array has a cell (by default 0,
       "" or false) at each tuple of its sets; a dynamic one those that are set. */
   public static final class Table
   {
      public final Decl decl;
      public final List<Elements> sets;
      public final TreeMap<List<Integer>,Object> cells=new TreeMap<List<Integer>,Object>((a,b) -> {
         for(int i=0; i<a.size(); i++) if(!a.get(i).equals(b.get(i))) return a.get(i)<b.get(i) ? -1 : 1;
         return 0;
      });
      Table(Decl decl, List<Elements> sets) { this.decl=decl; this.sets=sets; }

      public int size()
      {
         if(decl.dynamic) return cells.size();
         int n=1;
         for(Elements s: sets) n*=s.elements.size();
         return n;
      }
      /** The cell at an index tuple of the sets; outside them an error. */
      public Object get(int[] ndx)
      {
         for(int i=0; i<ndx.length; i++)
            if(sets.get(i).get(ndx[i])==null) throw new ArrayIndexOutOfBoundsException("index out of range");
         Object c=cells.get(key(ndx));
         return c!=null ? c : defaultValue(decl.type);
      }
      /** The first (or last) tuple of the sets, or with cells only the first cell's; null if none. */
      public int[] first(boolean cellsOnly, boolean last)
      {
         if(cellsOnly && decl.dynamic)
            return cells.isEmpty() ? null : cells.firstKey().stream().mapToInt(Integer::intValue).toArray();
         int[] r=new int[sets.size()];
         for(int i=0; i<r.length; i++)
         {
            if(sets.get(i).elements.isEmpty()) return null;
            r[i]=last ? sets.get(i).last() : sets.get(i).first();
         }
         return r;
      }
      /** Moves ndx in place to the next tuple of the sets (or with cells only the next cell). */
      public boolean next(int[] ndx, boolean cellsOnly)
      {
         if(cellsOnly && decl.dynamic)
         {
            List<Integer> k=cells.higherKey(key(ndx));
            for(int i=0; k!=null && i<ndx.length; i++) ndx[i]=k.get(i);
            return k!=null;
         }
         for(int i=ndx.length-1; i>=0; i--)
         {
            if(ndx[i]<sets.get(i).last()) { ndx[i]++; return true; }
            ndx[i]=sets.get(i).first();
         }
         return false;
      }
      /** The index tuples that hold cells, in order. */
      List<int[]> tuples()
      {
         List<int[]> r=new ArrayList<int[]>();
         for(int[] k=first(true,false); k!=null; k=next(k,true) ? k : null) r.add(k.clone());
         return r;
      }
      static List<Integer> key(int[] ndx)
      {
         List<Integer> k=new ArrayList<Integer>();
         for(int i: ndx) k.add(i);
         return k;
      }
   }

   public final String name, source;
   private final Map<String,Object> params=new LinkedHashMap<String,Object>();
   private final Map<String,Decl> decls=new LinkedHashMap<String,Decl>();
   private final Map<String,RecordType> records=new LinkedHashMap<String,RecordType>();
   private final List<String[]> body=new ArrayList<String[]>(); // {statement, args...}
   private boolean events;

   private ModelRunner(String name, String source) { this.name=name; this.source=source; }

   /** Checks a source as the runtime does: no event statements. */
   public static ModelRunner compile(String source) throws CompileError
   {
      return compile(source,false);
   }

   public static ModelRunner compile(String source, boolean events) throws CompileError
   {
      List<String> lines=new ArrayList<String>();
      for(String l: source.split("\r?\n")) if(!l.isBlank()) lines.add(l.trim());
      int end=lines.indexOf("end-model");
      if(lines.isEmpty() || !lines.get(0).matches("model\\s+\\w+") || end<0)
         throw new CompileError(1,"missing 'model NAME' ... 'end-model'");
      ModelRunner m=new ModelRunner(lines.get(0).substring(5).trim(),source);
      m.events=events;
      boolean inParams=false, inDecls=false;
      String[] init=null;
      for(String l: lines.subList(1,end))
      {
         if(inDecls)
         {
            if(l.equals("end-declarations")) inDecls=false;
            else m.declare(l);
         }
         else if(init!=null)
         {
            if(l.equals("end-initializations")) { m.body.add(init); init=null; continue; }
            Matcher im=Pattern.compile("(\\w+)(\\s+as\\s+('[^']*'|\"[^\"]*\"))?\\s*").matcher(l);
            for(int at=0; at<l.length(); at=im.end())
            {
               if(!im.find(at) || im.start()!=at || !m.decls.containsKey(im.group(1)))
                  throw new CompileError(2,"bad initializations line: "+l);
               init=Arrays.copyOf(init,init.length+2);
               init[init.length-2]=im.group(1);
               init[init.length-1]=im.group(3)!=null ? (String)literal(im.group(3)) : im.group(1);
            }
         }
         else if(inParams)
         {
            if(l.equals("end-parameters")) { inParams=false; continue; }
            int eq=l.indexOf('=');
            Object v=eq<0 ? null : literal(l.substring(eq+1).trim());
            String n=eq<0 ? "" : l.substring(0,eq).trim();
            if(v==null || !n.matches("\\w+")) throw new CompileError(2,"bad parameter: "+l);
            m.params.put(n,v);
         }
         else if(l.equals("parameters")) inParams=true;
         else if(l.equals("declarations")) inDecls=true;
         else if(l.matches("initializations\\s+(from|to)\\s+\\S.*"))
         {
            String[] w=l.split("\\s+",3);
            if(!(literal(w[2]) instanceof String) && !(m.params.get(w[2]) instanceof String))
               throw new CompileError(2,"bad source: "+l);
            init=new String[]{w[1],w[2]};
         }
         else if(l.matches("writeln\\s*(\\(.*\\))?")) m.statement("writeln",l.substring(7).trim());
         else if(l.matches("exit\\s*\\(.*\\)")) m.statement("exit",l.substring(4).trim());
         else if(events && l.matches("send\\s*\\(.*\\)")) m.statement("send",l.substring(4).trim());
         else if(events && l.equals("wait")) m.body.add(new String[]{"wait"});
         else throw new CompileError(2,"unknown statement: "+l);
      }
      if(inParams || inDecls || init!=null) throw new CompileError(2,"block not ended");
      try { m.data(null); }
      catch(IllegalArgumentException e) { throw new CompileError(2,"bad value: "+e.getMessage()); }
      return m;
   }

   /** One line of a declarations block. */
   private void declare(String l) throws CompileError
   {
      Matcher d=Pattern.compile("(\\w+)\\s*(=|:)\\s*(.*)").matcher(l);
      if(!d.matches() || params.containsKey(d.group(1)) || decls.containsKey(d.group(1))
         || records.containsKey(d.group(1)))
         throw new CompileError(2,"bad declaration: "+l);
      String n=d.group(1), spec=d.group(3);
      if(d.group(2).equals("="))
      {
         Matcher r=Pattern.compile("record\\s+(.*?)\\s*end-record").matcher(spec);
         if(spec.matches(RANGE)) decls.put(n,new Decl(n,SET,INT,false,null,spec));
         else if(!r.matches()) throw new CompileError(2,"bad declaration: "+l);
         else
         {
            RecordType t=new RecordType(n);
            for(String f: r.group(1).split("\\s*;\\s*"))
            {
               String[] ft=f.split("\\s*:\\s*");
               if(ft.length!=2 || !ft[0].matches("\\w+") || TYPES.indexOf(ft[1])<1)
                  throw new CompileError(2,"bad field: "+f);
               t.fields.add(ft[0]);
               t.types.add(TYPES.indexOf(ft[1]));
            }
            records.put(n,t);
         }
         return;
      }
      int eq=spec.indexOf('=');
      String value=eq<0 ? null : spec.substring(eq+1).trim();
      spec=(eq<0 ? spec : spec.substring(0,eq)).trim();
      Matcher a=Pattern.compile("(dynamic\\s+)?array\\s*\\((.*)\\)\\s*of\\s+(\\w+)").matcher(spec);
      Matcher c=Pattern.compile("(set|list)\\s+of\\s+(\\w+)").matcher(spec);
      Decl o;
      if(a.matches() && TYPES.indexOf(a.group(3))>0)
      {
         o=new Decl(n,ARRAY,TYPES.indexOf(a.group(3)),a.group(1)!=null,null,value);
         for(String s: a.group(2).split("\\s*,\\s*"))
         {
            if(!decls.containsKey(s) || decls.get(s).kind!=SET) throw new CompileError(2,"not a set: "+s);
            o.index.add(s);
         }
      }
      else if(c.matches() && TYPES.indexOf(c.group(2))>0)
         o=new Decl(n,c.group(1).equals("set") ? SET : LIST,TYPES.indexOf(c.group(2)),false,null,value);
      else if(records.containsKey(spec)) o=new Decl(n,RECORD,0,false,records.get(spec),value);
      else if(TYPES.indexOf(spec)>0) o=new Decl(n,SCALAR,TYPES.indexOf(spec),false,null,value);
      else throw new CompileError(2,"unknown type: "+spec);
      decls.put(n,o);
   }

   private void statement(String st, String args) throws CompileError
   {
      List<String> a=split(args.isEmpty() ? "" : args.substring(1,args.length()-1),',');
      if(a.size()==1 && a.get(0).isEmpty()) a.clear();
      a.add(0,st);
      for(String s: a.subList(1,a.size()))
         if(literal(s)==null && !params.containsKey(s) && !decls.containsKey(s)
            && !(events && (s.equals("getclass") || s.equals("getvalue"))))
            throw new CompileError(2,"unknown: "+s);
      int n=st.equals("exit") ? 1 : st.equals("send") ? 2 : a.size()-1;
      if(a.size()-1!=n) throw new CompileError(2,"wrong number of arguments: "+st);
      body.add(a.toArray(new String[0]));
   }

   /** The parameters and their default values (Integer, Double, String or Boolean). */
   public Map<String,Object> parameters()
   {
      return Collections.unmodifiableMap(params);
   }

   /** The parameters as a run with these run parameters ("NAME=value,...") sees them. */
   public Map<String,Object> parameters(String runParams)
   {
      Map<String,Object> v=new LinkedHashMap<String,Object>(params);
      if(runParams!=null) for(String p: split(runParams,','))
      {
         int eq=p.indexOf('=');
         String n=eq<0 ? p : p.substring(0,eq).trim(), s=eq<0 ? "" : p.substring(eq+1).trim();
         Object d=params.get(n);
         if(d==null) continue;
         if(s.length()>1 && s.charAt(0)=='"') s=s.substring(1,s.length()-1).replaceAll("\\\\(.)","$1");
         else if(s.length()>1 && s.charAt(0)=='\'') s=s.substring(1,s.length()-1);
         if(d instanceof Integer) v.put(n,Integer.valueOf(s));
         else if(d instanceof Double) v.put(n,Double.valueOf(s));
         else if(d instanceof Boolean)
         {
            if(!s.equals("true") && !s.equals("false")) throw new IllegalArgumentException(p);
            v.put(n,Boolean.valueOf(s));
         }
         else v.put(n,s);
      }
      return v;
   }

   /** The declared objects in their order. */
   public Map<String,Decl> declarations()
   {
      return Collections.unmodifiableMap(decls);
   }

   /** The record types in their order. */
   public List<RecordType> recordTypes()
   {
      return new ArrayList<RecordType>(records.values());
   }

   /**
    * The parameters as a run with these run parameters sees them, then the declared objects with
    * their declared values: Integer, Double, String, Boolean, Elements (a set), Table (an array),
    * List (a list) or Object[] (a record's fields).
    */
   public Map<String,Object> data(String runParams)
   {
      Map<String,Object> v=parameters(runParams);
      for(Decl d: decls.values())
      {
         Object o=defaultValue(d.type);
         if(d.kind==SET) o=new Elements(d.type,d.type==INT && d.init!=null && d.init.matches(RANGE));
         else if(d.kind==LIST) o=new ArrayList<Object>();
         else if(d.kind==RECORD)
         {
            Object[] f=new Object[d.record.types.size()];
            for(int i=0; i<f.length; i++) f[i]=defaultValue(d.record.types.get(i));
            o=f;
         }
         else if(d.kind==ARRAY)
         {
            List<Elements> sets=new ArrayList<Elements>();
            for(String s: d.index) sets.add((Elements)v.get(s));
            o=new Table(d,sets);
         }
         if(o instanceof Elements && ((Elements)o).range)
         {
            String[] ab=d.init.split("\\s*\\.\\.\\s*");
            for(int i=Integer.parseInt(ab[0].trim()); i<=Integer.parseInt(ab[1].trim()); i++)
               ((Elements)o).elements.add(i);
         }
         else if(d.init!=null) o=read(d,o,tokens(d.init));
         v.put(d.name,o);
      }
      return v;
   }

   /**
    * Runs the model over v (from data(), changed by the run); returns its exit code. An
    * interrupt stops it before its next statement.
    */
   public int run(Map<String,Object> v, Writer out, Events ev, Sources src)
      throws IOException, InterruptedException
   {
      if(ev!=null) { v.put("getclass",0); v.put("getvalue",0.0); }
      for(String[] st: body)
      {
         if(Thread.interrupted()) throw new InterruptedException();
         if(st[0].equals("exit")) return ((Number)value(st[1],v)).intValue();
         if(st[0].equals("wait"))
         {
            double[] e=ev!=null ? ev.await() : null;
            if(e!=null) { v.put("getclass",(int)e[0]); v.put("getvalue",e[1]); }
            continue;
         }
         if(st[0].equals("from") || st[0].equals("to"))
         {
            boolean to=st[0].equals("to");
            Source s=src.open((String)value(st[1],v),to);
            try
            {
               for(int i=2; i<st.length; i+=2)
                  if(to) s.write(st[i+1],st[i],v.get(st[i]));
                  else
                  {
                     List<Object> t=s.read(st[i+1],st[i]);
                     if(t==null) throw new IOException("no data for "+st[i+1]);
                     v.put(st[i],read(decls.get(st[i]),v.get(st[i]),t));
                  }
            }
            finally { s.close(); }
            continue;
         }
         if(st[0].equals("send"))
         {
            if(ev!=null)
               ev.send(((Number)value(st[1],v)).intValue(),((Number)value(st[2],v)).doubleValue());
            continue;
         }
         for(int i=1; i<st.length; i++) out.write(text(value(st[i],v)));
         out.write("\n");
         out.flush();
      }
      return 0;
   }

   private static Object value(String s, Map<String,Object> v)
   {
      Object o=literal(s);
      return o!=null ? o : v.get(s);
   }

   private static String text(Object o)
   {
      if(o instanceof Double && (Double)o==Math.rint((Double)o) && Math.abs((Double)o)<1e15)
         return Long.toString(((Double)o).longValue());
      if(o instanceof Elements && ((Elements)o).range && !((Elements)o).elements.isEmpty())
         return "{"+((Elements)o).first()+".."+((Elements)o).last()+"}";
      if(o instanceof Elements || o instanceof List || o instanceof Object[] || o instanceof Table)
      {
         List<String> r=new ArrayList<String>();
         for(Object e: parts(o)) if(!(e instanceof int[])) r.add(text(e));
         return (o instanceof Elements ? "{" : "[")+String.join(",",r)+(o instanceof Elements ? "}" : "]");
      }
      return o.toString();
   }

   /** The text form of a value: literals with strings quoted, structures in brackets. */
   static String form(Object o)
   {
      if(o instanceof String) return ((String)o).indexOf('\'')<0 ? "'"+o+"'" : "\""+o+"\"";
      if(!(o instanceof Elements || o instanceof List || o instanceof Object[] || o instanceof Table))
         return text(o);
      StringBuilder b=new StringBuilder("[");
      for(Object e: parts(o))
      {
         if(b.length()>1) b.append(' ');
         if(!(e instanceof int[])) { b.append(form(e)); continue; }
         int[] k=(int[])e;
         b.append('(');
         for(int i=0; i<k.length; i++)
            b.append(i>0 ? " " : "").append(form(((Table)o).sets.get(i).get(k[i])));
         b.append(')');
      }
      return b.append(']').toString();
   }

   /** The elements of a set or list, the fields of a record, an array's index tuples and cells. */
   private static List<Object> parts(Object o)
   {
      if(o instanceof Elements) return ((Elements)o).elements;
      if(o instanceof Object[]) return Arrays.asList((Object[])o);
      if(!(o instanceof Table)) return (List<Object>)o;
      List<Object> r=new ArrayList<Object>();
      for(int[] k: ((Table)o).tuples()) { r.add(k); r.add(((Table)o).get(k)); }
      return r;
   }

   static Object defaultValue(int type)
   {
      return type==INT ? (Object)0 : type==REAL ? (Object)0.0 : type==STRING ? "" : (Object)false;
   }

   /** A token as a value of a basic type. */
   private static Object basic(int type, Object t)
   {
      if(type==INT && t instanceof Integer || type==STRING && t instanceof String
         || type==BOOL && t instanceof Boolean)
         return t;
      if(type==REAL && (t instanceof Integer || t instanceof Double)) return ((Number)t).doubleValue();
      if(type==BOOL && ("true".equals(t) || "false".equals(t))) return Boolean.valueOf((String)t);
      throw new IllegalArgumentException("not a"+(type==INT ? "n " : " ")+TYPES.get(type)+": "+t);
   }

   /**
    * Reads the text form's tokens into the object d declares: a structure (cur) is filled in
    * place (a set or list replaced, an array's cells added), a scalar returned.
    */
   public static Object read(Decl d, Object cur, List<Object> tokens)
   {
      int[] at={0};
      java.util.function.Supplier<Object> next=() -> {
         if(at[0]>=tokens.size()) throw new IllegalArgumentException("missing data for "+d.name);
         return tokens.get(at[0]++);
      };
      java.util.function.Predicate<Character> is=c -> at[0]<tokens.size() && c.equals(tokens.get(at[0]));
      Object r=cur;
      if(d.kind==SCALAR) r=basic(d.type,next.get());
      else
      {
         if(!is.test('[')) throw new IllegalArgumentException("'[' expected for "+d.name);
         next.get();
         if(d.kind==RECORD)
            for(int i=0; i<d.record.types.size(); i++)
               ((Object[])cur)[i]=basic(d.record.types.get(i),next.get());
         else if(d.kind!=ARRAY)
         {
            if(cur instanceof Elements && ((Elements)cur).range)
               throw new IllegalArgumentException("a range is fixed: "+d.name);
            List<Object> l=cur instanceof Elements ? ((Elements)cur).elements : (List<Object>)cur;
            l.clear();
            while(!is.test(']'))
            {
               Object e=basic(d.type,next.get());
               if(!(cur instanceof Elements) || !l.contains(e)) l.add(e);
            }
         }
         else if(is.test('('))
         {
            Table t=(Table)cur;
            while(is.test('('))
            {
               next.get();
               int[] k=new int[t.sets.size()];
               for(int i=0; i<k.length; i++)
               {
                  Elements s=t.sets.get(i);
                  Object e=basic(s.type,next.get());
                  k[i]=s.index(e);
                  if(k[i]<0 && s.range) throw new IllegalArgumentException("not in "+d.index.get(i)+": "+e);
                  if(k[i]<0) { s.elements.add(e); k[i]=s.last(); }
               }
               if(!is.test(')')) throw new IllegalArgumentException("')' expected for "+d.name);
               next.get();
               t.cells.put(Table.key(k),basic(d.type,next.get()));
            }
         }
         else
         {
            Table t=(Table)cur;
            for(int[] k=t.first(false,false); !is.test(']'); k=t.next(k,false) ? k : null)
            {
               if(k==null) throw new IllegalArgumentException("too many cells for "+d.name);
               t.cells.put(Table.key(k),basic(d.type,next.get()));
            }
         }
         if(!is.test(']')) throw new IllegalArgumentException("']' expected for "+d.name);
         next.get();
      }
      if(at[0]<tokens.size()) throw new IllegalArgumentException("too much data for "+d.name);
      return r;
   }

   /** A bare word followed by ':' in the text form. */
   static final class Label
   {
      final String name;
      Label(String name) { this.name=name; }
   }

   /** The text form's tokens: literals, the controls '[' ']' '(' ')' ('{' '}' read as '[' ']')
       as Characters, "NAME:" as a Label. Commas separate like blanks; '!' starts a comment. */
   public static List<Object> tokens(String s)
   {
      List<Object> r=new ArrayList<Object>();
      for(int i=0, j; i<s.length(); i=j)
      {
         char c=s.charAt(i);
         j=i+1;
         if(c=='!') while(j<s.length() && s.charAt(j)!='\n') j++;
         else if("[](){}".indexOf(c)>=0) r.add(c=='{' ? '[' : c=='}' ? ']' : c);
         else if(c=='\'' || c=='"')
         {
            while(j<s.length() && s.charAt(j)!=c) j++;
            if(j++>=s.length()) throw new IllegalArgumentException("unterminated string");
            r.add(s.substring(i+1,j-1));
         }
         else if(!Character.isWhitespace(c) && c!=',')
         {
            while(j<s.length() && !Character.isWhitespace(s.charAt(j)) && ",[](){}:!".indexOf(s.charAt(j))<0)
               j++;
            String w=s.substring(i,j);
            Object v=literal(w);
            if(j<s.length() && s.charAt(j)==':') { r.add(new Label(w)); j++; }
            else if(v==null) throw new IllegalArgumentException("bad data: "+w);
            else r.add(v);
         }
      }
      return r;
   }

   /** A source in the text form read from a stream. */
   public static Source text(InputStream in) throws IOException
   {
      final Map<String,List<Object>> labels=new HashMap<String,List<Object>>();
      List<Object> cur=null;
      try(InputStream i=in)
      {
         for(Object t: tokens(new String(i.readAllBytes(),StandardCharsets.UTF_8)))
            if(t instanceof Label) labels.put(((Label)t).name,cur=new ArrayList<Object>());
            else if(cur==null) throw new IOException("data before a label");
            else cur.add(t);
      }
      return new Source() {
         public List<Object> read(String label, String name) { return labels.get(label); }
         public void write(String label, String name, Object value) throws IOException
         { throw new IOException("source opened for reading"); }
         public void close() {}
      };
   }

   /** A source in the text form written to a stream. */
   public static Source text(OutputStream out)
   {
      final Writer w=new OutputStreamWriter(out,StandardCharsets.UTF_8);
      return new Source() {
         public List<Object> read(String label, String name) throws IOException
         { throw new IOException("source opened for writing"); }
         public void write(String label, String name, Object value) throws IOException
         { w.write(label+": "+form(value)+"\n"); }
         public void close() throws IOException { w.close(); }
      };
   }

   /** A literal's value, or null if s is none. */
   private static Object literal(String s)
   {
      if(s.length()>1 && (s.charAt(0)=='\'' || s.charAt(0)=='"') && s.endsWith(s.substring(0,1)))
         return s.substring(1,s.length()-1);
      if(s.equals("true") || s.equals("false")) return Boolean.valueOf(s);
      try { return Integer.valueOf(s); } catch(NumberFormatException e) {}
      try { return s.matches("[-+]?[0-9.]+([eE][-+]?[0-9]+)?") ? Double.valueOf(s) : null; }
      catch(NumberFormatException e) { return null; }
   }

   /** Splits at sep outside quotes; parts are trimmed. */
   private static List<String> split(String s, char sep)
   {
      List<String> r=new ArrayList<String>();
      int start=0;
      char q=0;
      for(int i=0; i<=s.length(); i++)
      {
         char c=i<s.length() ? s.charAt(i) : sep;
         if(q!=0) { if(c=='\\') i++; else if(c==q) q=0; }
         else if(c=='\'' || c=='"') q=c;
         else if(c==sep) { r.add(s.substring(start,i).trim()); start=i+1; }
      }
      return r;
   }
}
