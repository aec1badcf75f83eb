/*
 * Stands in for the modelling-language compiler and interpreter that the runtime library
 * (xprm_rtJ) and a remote runtime node run models with. No language: a model is
 * "model NAME" ... "end-model" (missing: compile code 1); a "parameters" ... "end-parameters"
 * block of "NAME = literal" lines (int, real, string, boolean), overridden by run parameters
 * "NAME=value,..."; "writeln(...)" of literals and parameters; "exit(N)", the exit code. Any
 * other line: compile code 2. A host that passes events to compile(String, boolean) also allows
 * "send(CLASS, VALUE)" (an event to the host) and "wait" (until the host sends an event). The
 * compiled form of a model is its checked source.
 */
package stubs;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ModelRunner
{
   /** A compile error with the compiler's code (1 parsing, 2 compilation). */
   public static final class CompileError extends Exception
   {
      public final int code;
      CompileError(int code, String msg) { super(msg); this.code=code; }
   }

   /** Where a model's events go and come from. */
   public interface Events
   {
      void send(int cls, double value) throws IOException;
      void await() throws InterruptedException;
   }

   public final String name, source;
   private final Map<String,Object> params=new LinkedHashMap<String,Object>();
   private final List<String[]> body=new ArrayList<String[]>(); // {statement, args...}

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
      boolean inParams=false;
      for(String l: lines.subList(1,end))
      {
         if(inParams)
         {
            if(l.equals("end-parameters")) { inParams=false; continue; }
            int eq=l.indexOf('=');
            Object v=eq<0 ? null : literal(l.substring(eq+1).trim());
            String n=eq<0 ? "" : l.substring(0,eq).trim();
            if(v==null || !n.matches("\\w+")) throw new CompileError(2,"bad parameter: "+l);
            m.params.put(n,v);
         }
         else if(l.equals("parameters")) inParams=true;
         else if(l.matches("writeln\\s*(\\(.*\\))?")) m.statement("writeln",l.substring(7).trim());
         else if(l.matches("exit\\s*\\(.*\\)")) m.statement("exit",l.substring(4).trim());
         else if(events && l.matches("send\\s*\\(.*\\)")) m.statement("send",l.substring(4).trim());
         else if(events && l.equals("wait")) m.body.add(new String[]{"wait"});
         else throw new CompileError(2,"unknown statement: "+l);
      }
      if(inParams) throw new CompileError(2,"missing 'end-parameters'");
      return m;
   }

   private void statement(String st, String args) throws CompileError
   {
      List<String> a=split(args.isEmpty() ? "" : args.substring(1,args.length()-1),',');
      if(a.size()==1 && a.get(0).isEmpty()) a.clear();
      a.add(0,st);
      for(String s: a.subList(1,a.size()))
         if(literal(s)==null && !params.containsKey(s)) throw new CompileError(2,"unknown: "+s);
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

   /** Runs the model; returns its exit code. An interrupt stops it before its next statement. */
   public int run(String runParams, Writer out) throws IOException, InterruptedException
   {
      return run(runParams,out,null);
   }

   public int run(String runParams, Writer out, Events ev) throws IOException, InterruptedException
   {
      Map<String,Object> v=parameters(runParams);
      for(String[] st: body)
      {
         if(Thread.interrupted()) throw new InterruptedException();
         if(st[0].equals("exit")) return ((Number)value(st[1],v)).intValue();
         if(st[0].equals("wait")) { if(ev!=null) ev.await(); continue; }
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
      return o.toString();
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
